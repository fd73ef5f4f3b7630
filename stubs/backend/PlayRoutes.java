/* Stand-in backend routes for playing a drama and unlocking its episodes (part of BackendStandIn).
 * Dramas and episode counts come from catalogue.json; locks, prices and the unlock rules from play.json.
 * An episode from a drama's freeEpisodes on stays locked for a user until this server releases it for that user
 * (K-coins paid from User.balance, or a reward ad watched). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class PlayRoutes {

    /** One K-coin unlock, kept for the purchase records (FundRoutes' /cdp/payment/purchased_logs reads it). */
    public static final class Purchase {
        public final long id;
        public final long dramaId;
        public final String dramaTitle;
        public final long episodeId;
        public final int episode;
        public final int coins;
        public final long time;

        Purchase(long id, long dramaId, String dramaTitle, long episodeId, int episode, int coins) {
            this.id = id;
            this.dramaId = dramaId;
            this.dramaTitle = dramaTitle;
            this.episodeId = episodeId;
            this.episode = episode;
            this.coins = coins;
            this.time = System.currentTimeMillis();
        }
    }

    /** K-coin unlocks by user id, oldest first. */
    public static final Map<Long, List<Purchase>> PURCHASES = new ConcurrentHashMap<>();
    /** Episode ids each user has had released, by user id. */
    static final Map<Long, Set<Long>> UNLOCKED = new ConcurrentHashMap<>();
    /** Auto-unlock switch by user id. */
    public static final Map<Long, Boolean> AUTO_BUY = new ConcurrentHashMap<>();
    /** Ad unlocks per user id and day ("2026-12-14" -> count). */
    public static final Map<Long, Map<String, Integer>> AD_UNLOCKS = new ConcurrentHashMap<>();
    /** Dramas a user has started following up (/cdp/compilations/follow_up), by user id. */
    static final Map<Long, Set<Long>> FOLLOW_UP = new ConcurrentHashMap<>();
    private static final AtomicLong PURCHASE_IDS = new AtomicLong(5000);

    private static BackendStandIn server;

    private PlayRoutes() {
    }

    static void register(BackendStandIn s) {
        server = s;
        s.route("/cdp/compilations/v2/*", call -> compilation(call.user, drama(last(call.path))));
        s.route("/cdp/static_resp/episodic_drama/dramas/*", call -> {
            JsonObject drama = drama(last(call.path));
            List<Object> list = new ArrayList<>();
            for (int seq = 0; seq < released(drama); seq++) list.add(episode(call.user, drama, seq, false));
            return list;
        });
        s.route("/cdp/episodic_drama/v3/dramas/*", call -> {
            // /cdp/episodic_drama/v3/dramas/{fakeId}/locks?pageNum=N : 30 episodes a page, pages from 1
            String[] parts = call.path.split("/");
            if (!"locks".equals(parts[parts.length - 1])) throw new BackendStandIn.Refusal("404", "no such path");
            JsonObject drama = drama(parts[parts.length - 2]);
            int page = Math.max(1, Integer.parseInt(orElse(call.param("pageNum"), "1")));
            List<Object> list = new ArrayList<>();
            for (int seq = (page - 1) * 30; seq < Math.min(page * 30, released(drama)); seq++) {
                list.add(episode(call.user, drama, seq, true));
            }
            return list;
        });
        s.route("/cdp/compilations/follow_up", call -> {
            JsonObject drama = dramaById(Long.parseLong(call.param("compilationsId")));
            if (call.user != null) {
                FOLLOW_UP.computeIfAbsent(call.user.id, k -> new LinkedHashSet<>()).add(drama.get("id").getAsLong());
            }
            return null;
        });
        s.route("/cdp/index/compilations/app_watch_over_recommend", call -> {
            // the next drama of the catalogue after the one just watched
            JsonArray all = dramas();
            long id = Long.parseLong(call.param("compilationsId"));
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                    return compilation(call.user, all.get((i + 1) % all.size()).getAsJsonObject());
                }
            }
            throw new BackendStandIn.Refusal("404", "no such drama");
        });
        s.route("/cdp/index/compilations/app_recommend", call -> {
            // the other dramas, pageSize a page, pages from 1 ("换一换" asks for the next one)
            long id = Long.parseLong(call.param("compilationsId"));
            int page = Math.max(1, Integer.parseInt(orElse(call.param("pageNum"), "1")));
            int size = Integer.parseInt(orElse(call.param("pageSize"), "9"));
            List<Object> others = new ArrayList<>();
            for (JsonElement d : dramas()) {
                if (d.getAsJsonObject().get("id").getAsLong() != id) others.add(compilation(call.user, d.getAsJsonObject()));
            }
            return others.subList(Math.min(others.size(), (page - 1) * size), Math.min(others.size(), page * size));
        });
        s.route("/cdp/payment/episodic_drama/*", call -> payWithCoins(call));
        s.route("/cdp/payment/ads_unlock/episodic_drama/*", call -> unlockByAd(call));
        s.route("/cdp/payment/auto_buy/set", call -> {
            AUTO_BUY.put(signedIn(call).id, Boolean.parseBoolean(call.param("autoBuy")));
            return null;
        });
        s.route("/cdp/payment/auto_buy/info",
                call -> Map.of("autoBuy", call.user != null && AUTO_BUY.getOrDefault(call.user.id, false)));
        s.route("/cdp/app/user/get_user_continue_rule", call -> {
            // one more ad may follow while two ad unlocks (this one and the next) are left today
            JsonObject rule = play().getAsJsonObject("continue");
            boolean left = adUnlocksToday(signedIn(call).id) + 2 <= rule.get("adUnlocksPerDay").getAsInt();
            return Map.of("continuousUnlockNum", left ? rule.get("continuousUnlockNum").getAsInt() : 0);
        });
    }

    /** Whether episode `sequence` (zero-based) of the drama is still locked for the user (0 = no user). */
    public static boolean locked(long userId, long dramaId, int sequence) {
        return locked(userId, dramaById(dramaId), sequence);
    }

    /** Refuses an unlock of an episode not yet out, or by a way or lock the drama does not offer. */
    private static void requireWay(BackendStandIn.Call call, JsonObject drama, int seq, JsonObject rule, String way, String refusal) {
        if (seq < 0 || seq >= released(drama) || !ways(rule).contains(way)
                || !String.valueOf(lockId(drama, way)).equals(call.param("lockId"))) {
            throw new BackendStandIn.Refusal("400", refusal);
        }
    }

    private static Object payWithCoins(BackendStandIn.Call call) {
        BackendStandIn.User user = signedIn(call);
        long episodeId = Long.parseLong(last(call.path));
        JsonObject drama = dramaById(episodeId / 1000);
        int seq = (int) (episodeId % 1000) - 1;
        JsonObject rule = rule(drama);
        requireWay(call, drama, seq, rule, "FRUIT_PAY", "当前剧集不可解锁");
        if (!locked(id(user), drama, seq)) return null;
        int price = price(rule);
        synchronized (user) {
            if (user.balance < price) throw new BackendStandIn.Refusal("wealth-1", "K币余额不足");
            user.balance -= price;
        }
        UNLOCKED.computeIfAbsent(user.id, k -> ConcurrentHashMap.newKeySet()).add(episodeId);
        PURCHASES.computeIfAbsent(user.id, k -> new ArrayList<>()).add(new Purchase(PURCHASE_IDS.incrementAndGet(),
                drama.get("id").getAsLong(), str(drama, "title"), episodeId, seq + 1, price));
        return null;
    }

    private static Object unlockByAd(BackendStandIn.Call call) {
        // releases the episode and the following still-locked ones, at most the lock's total;
        // specifyUnlockDramaIds (the ids the app asks for) must lie in that range
        BackendStandIn.User user = signedIn(call);
        long episodeId = Long.parseLong(last(call.path));
        JsonObject drama = dramaById(episodeId / 1000);
        int seq = (int) (episodeId % 1000) - 1;
        JsonObject rule = rule(drama);
        requireWay(call, drama, seq, rule, "WATCH_THE_ADS", "当前剧集不可看广告解锁");
        JsonObject limit = play().getAsJsonObject("continue");
        if (adUnlocksToday(user.id) >= limit.get("adUnlocksPerDay").getAsInt()) {
            throw new BackendStandIn.Refusal("400", "今日看广告解锁次数已用完");
        }
        List<Long> range = new ArrayList<>();
        for (int s = seq; s < released(drama) && range.size() < rule.get("adTotal").getAsInt(); s++) {
            if (locked(id(user), drama, s)) range.add(episodeId(drama, s));
        }
        String asked = call.param("specifyUnlockDramaIds");
        if (asked != null && !asked.isEmpty() && !range.contains(Long.parseLong(asked))) {
            throw new BackendStandIn.Refusal("400", "解锁剧集不在本次范围内");
        }
        UNLOCKED.computeIfAbsent(user.id, k -> ConcurrentHashMap.newKeySet()).addAll(range);
        AD_UNLOCKS.computeIfAbsent(user.id, k -> new ConcurrentHashMap<>()).merge(today(), 1, Integer::sum);
        return null;
    }

    private static int adUnlocksToday(long userId) {
        return AD_UNLOCKS.getOrDefault(userId, Map.of()).getOrDefault(today(), 0);
    }

    private static String today() {
        return LocalDate.now(ZoneId.systemDefault()).toString();
    }

    private static Object compilation(BackendStandIn.User user, JsonObject drama) {
        return WatchRoutes.view(id(user), drama);
    }

    private static long id(BackendStandIn.User user) {
        return user == null ? 0 : user.id;
    }

    private static Map<String, Object> episode(BackendStandIn.User user, JsonObject drama, int seq, boolean withLocks) {
        JsonObject rule = rule(drama);
        long id = episodeId(drama, seq);
        boolean locked = locked(id(user), drama, seq);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", id);
        e.put("fakeId", "e" + drama.get("id").getAsLong() + "_" + (seq + 1));
        e.put("compilationsId", drama.get("id").getAsLong());
        e.put("compilationsFakeId", str(drama, "fakeId"));
        e.put("videoId", id);
        e.put("videoFakeId", "v" + drama.get("id").getAsLong() + "_" + (seq + 1));
        e.put("title", "第" + (seq + 1) + "集");
        e.put("sequence", seq);
        e.put("lock", seq >= free(drama));
        e.put("createTime", 0);
        e.put("updateTime", 0);
        e.put("needUnLock", locked);
        e.put("duration", "120");
        e.put("clickNum", 1000 + seq);
        e.put("coverImgUrl", str(drama, "coverImgUrl"));
        List<Object> locks = new ArrayList<>();
        if (withLocks && seq >= free(drama)) {
            for (String way : ways(rule)) locks.add(lock(drama, way));
        }
        e.put("goodsLocks", locks);
        e.put("autoBuy", user != null && AUTO_BUY.getOrDefault(user.id, false));
        e.put("markedWords", "");
        e.put("chaserDramaMarkedWords", false);
        e.put("lockStrategy", rule.get("lockStrategy").getAsInt());
        e.put("canPlay", !locked);
        e.put("isInitLock", false);
        return e;
    }

    private static Map<String, Object> lock(JsonObject drama, String way) {
        JsonObject rule = rule(drama);
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("id", lockId(drama, way));
        l.put("releaseWay", way);
        l.put("lockType", "EPISODIC");
        l.put("goodsType", "EPISODIC_DRAMA");
        l.put("goodsId", drama.get("id").getAsLong());
        l.put("compilationsId", drama.get("id").getAsLong());
        l.put("beginWithEpisodicSequence", free(drama) + 1);
        l.put("effectiveType", "PERMANENT");
        l.put("officialAccountsOriginalId", "");
        l.put("officialAccountsAppId", "");
        l.put("fruitNum", rule.get("price").getAsInt());
        l.put("createTime", 0);
        l.put("updateTime", 0);
        l.put("logicDelete", "");
        l.put("hour24", 0);
        l.put("total", "WATCH_THE_ADS".equals(way) ? rule.get("adTotal").getAsInt() : 1);
        l.put("discountPrice", rule.get("discountPrice").getAsInt());
        return l;
    }

    static boolean locked(long userId, JsonObject drama, int seq) {
        if (seq < free(drama) || ways(rule(drama)).isEmpty()) return false;
        return !UNLOCKED.getOrDefault(userId, Set.of()).contains(episodeId(drama, seq));
    }

    static long episodeId(JsonObject drama, int seq) {
        return drama.get("id").getAsLong() * 1000 + seq + 1;
    }

    static long lockId(JsonObject drama, String way) {
        return drama.get("id").getAsLong() * 10 + ("FRUIT_PAY".equals(way) ? 1 : 2);
    }

    static int price(JsonObject rule) {
        int discount = rule.get("discountPrice").getAsInt();
        return discount > 0 ? discount : rule.get("price").getAsInt();
    }

    private static int free(JsonObject drama) {
        return rule(drama).get("freeEpisodes").getAsInt();
    }

    private static List<String> ways(JsonObject rule) {
        List<String> ways = new ArrayList<>();
        rule.getAsJsonArray("ways").forEach(w -> ways.add(w.getAsString()));
        return ways;
    }

    /** Episodes out so far: all of a finished drama, updateOfEpisodes of one still updating. */
    static int released(JsonObject drama) {
        return "UPDATING".equals(str(drama, "appCompilationsTagType"))
                ? drama.get("updateOfEpisodes").getAsInt() : drama.get("totalOfEpisodes").getAsInt();
    }

    static JsonObject rule(JsonObject drama) {
        JsonObject dramas = play().getAsJsonObject("dramas");
        String id = drama.get("id").getAsString();
        return dramas.has(id) ? dramas.getAsJsonObject(id) : play().getAsJsonObject("default");
    }

    private static JsonObject play() {
        return server.files.get("play");
    }

    private static JsonArray dramas() {
        return server.files.get("catalogue").getAsJsonArray("dramas");
    }

    static JsonObject drama(String fakeId) {
        for (JsonElement d : dramas()) {
            if (fakeId.equals(str(d.getAsJsonObject(), "fakeId"))) return d.getAsJsonObject();
        }
        throw new BackendStandIn.Refusal("404", "该合集不存在");
    }

    static JsonObject dramaById(long id) {
        for (JsonElement d : dramas()) {
            if (d.getAsJsonObject().get("id").getAsLong() == id) return d.getAsJsonObject();
        }
        throw new BackendStandIn.Refusal("404", "该合集不存在");
    }

    private static BackendStandIn.User signedIn(BackendStandIn.Call call) {
        if (call.user == null) throw new BackendStandIn.Refusal("user-2", "not logged in");
        return call.user;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String orElse(String value, String other) {
        return value == null || value.isEmpty() ? other : value;
    }
}
