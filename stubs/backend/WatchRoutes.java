/* Stand-in backend routes for the watch screens: home feed, search, discover, follows, history, reservations, likes, ranking (part of BackendStandIn). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dramas come from catalogue.json, the home sections and search words from watch.json. Episode n (1-based) of
 * drama D has episode id and video id D*1000+n, episode fakeId "e{D}_{n}", video fakeId "v{D}_{n}" and the
 * zero-based sequence n-1. Per-user state (follows, likes, reservations, history) is kept here by user id
 * (0 = no user); other routes classes read and record it through the public static methods.
 */
public final class WatchRoutes {

    /** user id -> drama id -> [last watched sequence, time ms], newest last. */
    public static final Map<Long, LinkedHashMap<Long, long[]>> HISTORY = new ConcurrentHashMap<>();
    /** user id -> drama id -> follow time, newest last. */
    public static final Map<Long, LinkedHashMap<Long, Long>> FOLLOWS = new ConcurrentHashMap<>();
    /** user id -> drama id -> reservation time, newest last. */
    public static final Map<Long, LinkedHashMap<Long, Long>> RESERVATIONS = new ConcurrentHashMap<>();
    /** user id -> video id -> like time, newest last. */
    public static final Map<Long, LinkedHashMap<Long, Long>> LIKES = new ConcurrentHashMap<>();

    private static final List<JsonObject> DRAMAS = new ArrayList<>();
    private static JsonObject seed;
    private static String mediaUrl;
    /** The stand-in's own address, before the cover paths the catalogue names. */
    private static String serverUrl;

    private WatchRoutes() {
    }

    static void register(BackendStandIn server) {
        DRAMAS.clear();
        server.files.get("catalogue").getAsJsonArray("dramas").forEach(d -> DRAMAS.add(d.getAsJsonObject()));
        seed = server.files.get("watch");
        mediaUrl = server.url() + "/media/";
        serverUrl = server.url();

        // home feed
        server.route("/cdp/section_group/section_page", call -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : seed.getAsJsonArray("groups")) {
                JsonObject group = new JsonObject();
                group.addProperty("name", g.getAsJsonObject().get("name").getAsString());
                JsonArray sections = new JsonArray();
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("sections")) sections.add(section(s.getAsJsonObject()));
                group.add("sections", sections);
                groups.add(group);
            }
            int index = intParam(call, "index", 1);
            JsonObject total = new JsonObject();
            total.add("currentSectionGroupDTO", index >= 1 && index <= groups.size() ? groups.get(index - 1) : null);
            total.add("sectionGroupList", groups);
            return total;
        });
        server.route("/cdp/section_group/sections_by_recommend", call -> {
            JsonArray groups = seed.getAsJsonArray("groups");
            int index = intParam(call, "index", 1);
            if (index < 1 || index > groups.size()) return List.of();
            List<Object> rows = new ArrayList<>();
            for (JsonElement s : groups.get(index - 1).getAsJsonObject().getAsJsonArray("sections")) {
                JsonObject section = s.getAsJsonObject();
                JsonObject row = section(section);
                JsonArray list = new JsonArray();
                for (JsonElement id : section.getAsJsonArray("dramaIds")) list.add(view(call, drama(id.getAsLong())));
                row.add("compilationsDTOList", list);
                rows.add(row);
            }
            int offset = intParam(call, "offset", 0);
            return rows.subList(Math.min(offset, rows.size()), Math.min(offset + intParam(call, "pageSize", 4), rows.size()));
        });

        // search
        server.route("/cdp/server_api/compilations/search_word_list", call -> seed.getAsJsonArray("searchWords"));
        server.route("/cdp/server_api/compilations/hot_list", call -> views(call, hot()));
        server.route("/cdp/server_api/compilations/hot_list_page", call -> page(call, views(call, hot()), 21));
        server.route("/cdp/server_api/compilations/associate_list_page", call -> {
            String keyword = call.param("keyword") == null ? "" : call.param("keyword");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : DRAMAS) if (title(d).startsWith(keyword)) found.add(d);
            for (JsonObject d : DRAMAS) if (!found.contains(d) && title(d).contains(keyword)) found.add(d);
            return page(call, views(call, keyword.isEmpty() ? List.of() : found), 21);
        });
        server.route("/cdp/server_api/compilations/search_list", call -> {
            String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : DRAMAS) if (!keyword.isEmpty() && title(d).contains(keyword)) found.add(d);
            return views(call, found);
        });

        // discover feed and video play info
        server.route("/cdp/index/compilations/app/compilations", call -> page(call, views(call, DRAMAS), 10));
        server.route("/cdp/video/v4/*", call -> {
            String fakeId = call.path.substring(call.path.lastIndexOf('/') + 1);
            String[] parts = fakeId.startsWith("v") ? fakeId.substring(1).split("_") : new String[0];
            if (parts.length != 2 || drama(Long.parseLong(parts[0])) == null) throw new BackendStandIn.Refusal("404", "no such video");
            return video(userId(call), Long.parseLong(parts[0]), Integer.parseInt(parts[1]) - 1);
        });

        // likes
        server.route("/cdp/user_favorite/intact/add", call -> {
            mine(LIKES, call).put(longParam(call, "contentId"), System.currentTimeMillis());
            return null;
        });
        server.route("/cdp/user_favorite/intact/delete", call -> {
            mine(LIKES, call).remove(longParam(call, "contentId"));
            return null;
        });
        server.route("/cdp/user_favorite/list", call -> {
            long from = call.param("startTime") == null ? 0 : longParam(call, "startTime");
            long to = call.param("endTime") == null ? Long.MAX_VALUE : longParam(call, "endTime");
            List<Object> videos = new ArrayList<>();
            for (Map.Entry<Long, Long> like : newestFirst(mine(LIKES, call))) {
                if (like.getValue() < from || like.getValue() > to) continue;
                long videoId = like.getKey();
                videos.add(video(userId(call), videoId / 1000, (int) (videoId % 1000) - 1));
            }
            return page(call, videos, 12);
        });

        // follows and history
        server.route("/cdp/compilations/subscribe", call -> {
            mine(FOLLOWS, call).put(knownDrama(call), System.currentTimeMillis());
            return null;
        });
        server.route("/cdp/compilations/unsubscribe", call -> {
            mine(FOLLOWS, call).remove(knownDrama(call));
            return null;
        });
        server.route("/cdp/user_subscribe/compilations", call -> page(call, idsNewestFirst(call, mine(FOLLOWS, call)), 10));
        // the player's own history call; PlayRoutes registers after this class and may replace it (then it calls recordHistory)
        server.route("/cdp/user_history/video", call -> {
            long episodeId = longParam(call, "episodicDramaId");
            if (drama(episodeId / 1000) == null) throw new BackendStandIn.Refusal("404", "no such episode");
            recordHistory(userId(call), episodeId / 1000, (int) (episodeId % 1000) - 1);
            return null;
        });
        server.route("/cdp/user_history/compilations", call -> {
            List<Object> list = new ArrayList<>();
            LinkedHashMap<Long, long[]> history = mine(HISTORY, call);
            List<Long> ids = new ArrayList<>(history.keySet());
            for (int i = ids.size() - 1; i >= 0; i--) list.add(view(call, drama(ids.get(i))));
            return page(call, list, 10);
        });

        // reservations
        server.route("/cdp/compilations/subscribe_remind", call -> {
            mine(RESERVATIONS, call).put(knownDrama(call), System.currentTimeMillis());
            return null;
        });
        server.route("/cdp/compilations/unsubscribe_remind", call -> {
            mine(RESERVATIONS, call).remove(knownDrama(call));
            return null;
        });
        server.route("/cdp/compilations/subscribe_remind_list", call -> page(call, idsNewestFirst(call, mine(RESERVATIONS, call)), 10));

        // ranking: the catalogue ordered by follow counts
        server.route("/cdp/index/compilations/classify", call -> page(call, views(call, hot()), 10));
    }

    /** Records that the user watched episode `sequence` (zero-based) of the drama now; the drama moves to the front. */
    public static void recordHistory(long userId, long dramaId, int sequence) {
        LinkedHashMap<Long, long[]> history = HISTORY.computeIfAbsent(userId, u -> new LinkedHashMap<>());
        synchronized (history) {
            history.remove(dramaId);
            history.put(dramaId, new long[]{sequence, System.currentTimeMillis()});
        }
    }

    /** The catalogue entry of a drama by id, or null. */
    public static JsonObject drama(long id) {
        for (JsonObject d : DRAMAS) if (d.get("id").getAsLong() == id) return d;
        return null;
    }

    /** The catalogue entry of a drama by fakeId, or null. */
    public static JsonObject dramaByFakeId(String fakeId) {
        for (JsonObject d : DRAMAS) if (d.get("fakeId").getAsString().equals(fakeId)) return d;
        return null;
    }

    /** The drama as the given user sees it: follow, reservation, watch progress, follower count, first video. */
    public static JsonObject view(long userId, JsonObject drama) {
        long id = drama.get("id").getAsLong();
        JsonObject view = drama.deepCopy();
        view.addProperty("shareCover", serverUrl + drama.get("shareCover").getAsString());
        view.addProperty("subscribe", FOLLOWS.getOrDefault(userId, new LinkedHashMap<>()).containsKey(id));
        view.addProperty("subscribeRemind", RESERVATIONS.getOrDefault(userId, new LinkedHashMap<>()).containsKey(id));
        view.addProperty("appFollowUpNum", followers(drama));
        int reserved = 0;
        for (LinkedHashMap<Long, Long> r : RESERVATIONS.values()) if (r.containsKey(id)) reserved++;
        view.addProperty("subscribeRemindNum", reserved);
        long[] watched = HISTORY.getOrDefault(userId, new LinkedHashMap<>()).get(id);
        int sequence = watched == null ? -1 : (int) watched[0];
        view.addProperty("alreadyWatchSequence", sequence);
        view.addProperty("alreadyWatchEpisodicDramaId", watched == null ? 0 : id * 1000 + sequence + 1);
        view.addProperty("userLatestPlayTime", watched == null ? 0 : watched[1]);
        view.add("videoResponseDTO", video(userId, id, Math.max(sequence, 0)));
        return view;
    }

    /** The Video (play info) of episode `sequence` (zero-based) of the drama, as the user sees it. */
    public static JsonObject video(long userId, long dramaId, int sequence) {
        JsonObject drama = drama(dramaId);
        long videoId = dramaId * 1000 + sequence + 1;
        String fakeId = "v" + dramaId + "_" + (sequence + 1);
        int likes = 0;
        for (LinkedHashMap<Long, Long> l : LIKES.values()) if (l.containsKey(videoId)) likes++;
        JsonObject episode = new JsonObject();
        episode.addProperty("id", videoId);
        episode.addProperty("fakeId", "e" + dramaId + "_" + (sequence + 1));
        episode.addProperty("compilationsId", dramaId);
        episode.addProperty("compilationsFakeId", drama.get("fakeId").getAsString());
        episode.addProperty("compilationsName", title(drama));
        episode.addProperty("videoId", videoId);
        episode.addProperty("title", "第" + (sequence + 1) + "集");
        episode.addProperty("sequence", sequence);
        episode.addProperty("blockPointAppletAppId", "");
        episode.addProperty("open", true);
        JsonObject file = new JsonObject();
        file.addProperty("definition", "超清");
        file.addProperty("videoUrl", mediaUrl + fakeId + ".mp4");
        file.addProperty("duration", 60.0);
        JsonArray files = new JsonArray();
        files.add(file);
        JsonObject video = new JsonObject();
        video.addProperty("videoId", videoId);
        video.addProperty("fakeId", fakeId);
        video.addProperty("title", title(drama) + " 第" + (sequence + 1) + "集");
        video.addProperty("introduction", drama.get("introduce").getAsString());
        for (String empty : new String[]{"coverImageUrl", "coverImageUrlSmall", "shareImageUrl", "coverBlurUrl", "author", "cname"}) {
            video.addProperty(empty, "");
        }
        video.addProperty("clickNum", "0");
        video.addProperty("likeNum", String.valueOf(likes));
        video.addProperty("favoriteNum", String.valueOf(likes));
        video.addProperty("shareNum", "0");
        video.addProperty("alreadyFavorite", LIKES.getOrDefault(userId, new LinkedHashMap<>()).containsKey(videoId) ? 1 : 0);
        video.add("episodicDrama", episode);
        video.add("videoFiles", files);
        return video;
    }

    /** Followers of a drama: its catalogue count plus the stand-in's users following it now. */
    public static int followers(JsonObject drama) {
        int count = drama.get("appFollowUpNum").getAsInt();
        for (LinkedHashMap<Long, Long> f : FOLLOWS.values()) if (f.containsKey(drama.get("id").getAsLong())) count++;
        return count;
    }

    private static List<JsonObject> hot() {
        List<JsonObject> sorted = new ArrayList<>(DRAMAS);
        sorted.sort(Comparator.comparingInt(WatchRoutes::followers).reversed());
        return sorted;
    }

    private static JsonObject section(JsonObject s) {
        JsonObject row = new JsonObject();
        row.addProperty("id", s.get("id").getAsLong());
        row.addProperty("name", s.get("name").getAsString());
        row.addProperty("introduce", s.get("introduce").getAsString());
        row.addProperty("backgroundUrl", "");
        row.addProperty("display", true);
        row.addProperty("styleType", s.get("styleType").getAsString());
        row.addProperty("compilationsDataCount", s.getAsJsonArray("dramaIds").size());
        return row;
    }

    private static String title(JsonObject drama) {
        return drama.get("title").getAsString();
    }

    private static long userId(BackendStandIn.Call call) {
        return call.user == null ? 0 : call.user.id;
    }

    private static JsonObject view(BackendStandIn.Call call, JsonObject drama) {
        return view(userId(call), drama);
    }

    private static List<Object> views(BackendStandIn.Call call, List<JsonObject> dramas) {
        List<Object> list = new ArrayList<>();
        for (JsonObject d : dramas) list.add(view(call, d));
        return list;
    }

    private static <V> LinkedHashMap<Long, V> mine(Map<Long, LinkedHashMap<Long, V>> state, BackendStandIn.Call call) {
        return state.computeIfAbsent(userId(call), u -> new LinkedHashMap<>());
    }

    private static <V> List<Map.Entry<Long, V>> newestFirst(LinkedHashMap<Long, V> map) {
        List<Map.Entry<Long, V>> entries = new ArrayList<>(map.entrySet());
        java.util.Collections.reverse(entries);
        return entries;
    }

    private static List<Object> idsNewestFirst(BackendStandIn.Call call, LinkedHashMap<Long, Long> map) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : newestFirst(map)) list.add(view(call, drama(e.getKey())));
        return list;
    }

    private static long knownDrama(BackendStandIn.Call call) {
        long id = longParam(call, "id");
        if (drama(id) == null) throw new BackendStandIn.Refusal("404", "no such drama");
        return id;
    }

    /** One page of the list by the request's pageNum (1-based) and pageSize (or the endpoint's size). */
    private static List<Object> page(BackendStandIn.Call call, List<Object> list, int defaultSize) {
        int size = intParam(call, "pageSize", defaultSize);
        int from = (intParam(call, "pageNum", 1) - 1) * size;
        if (from < 0 || from >= list.size()) return List.of();
        return list.subList(from, Math.min(from + size, list.size()));
    }

    private static int intParam(BackendStandIn.Call call, String name, int fallback) {
        String value = call.param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static long longParam(BackendStandIn.Call call, String name) {
        String value = call.param(name);
        if (value == null || value.isEmpty()) throw new BackendStandIn.Refusal("400", "missing " + name);
        return Long.parseLong(value);
    }
}
