/* Stand-in backend routes for the settings screens behind the mine tab and the user's own info (part of BackendStandIn). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class UserRoutes {

    /** Pending account cancellations: user id -> the date (yyyy-MM-dd) the account goes. */
    private static final Map<Long, String> cancellations = new ConcurrentHashMap<>();
    /** Messages each user has read (by message id). */
    private static final Map<Long, Set<Long>> readMessages = new ConcurrentHashMap<>();
    /** Each user's auto-unlock choice. */

    private UserRoutes() {
    }

    /** The date a user's account is to be cancelled, or null when no cancellation is pending. */
    public static String cancelState(long userId) {
        return cancellations.get(userId);
    }

    /** Calls off the user's pending cancellation (here or by logging in again); false when none was pending. */
    public static boolean callOff(long userId) {
        return cancellations.remove(userId) != null;
    }

    static void register(BackendStandIn server) {
        JsonObject seed = server.files.get("user");
        int days = seed.get("cancelDays").getAsInt();
        JsonArray messages = seed.getAsJsonArray("messages");

        server.route("/api/user/cancel/exist", call -> cancelState(user(call).id));
        server.route("/api/user/cancel/add", call -> {
            long id = user(call).id;
            if (cancellations.containsKey(id)) throw new BackendStandIn.Refusal("400", "cancellation already pending");
            cancellations.put(id, LocalDate.now().plusDays(days).toString());
            return 1;
        });
        server.route("/api/user/cancel/del", call -> {
            if (!callOff(user(call).id)) throw new BackendStandIn.Refusal("400", "no cancellation pending");
            return 1;
        });
        server.route("/api/user/getUserInfo", call -> {
            user(call);
            BackendStandIn.User target = server.userById(Long.parseLong(call.param("targetId")));
            if (target == null) throw new BackendStandIn.Refusal("404", "no such user");
            Map<String, Object> info = server.userInfo(target, target.device.startsWith("wx/") ? "WEI_XIN" : "APP_DEVICE");
            info.put("mobile", Objects.toString(AccountRoutes.mobileOf(target.id), ""));
            return info;
        });

        server.route("/welfare/ac_user/notice", call -> {
            BackendStandIn.User user = user(call);
            int page = Math.max(1, Integer.parseInt(call.param("pageNo")));
            int size = Integer.parseInt(call.param("pageSize"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(messages.size(), page * size); i++) {
                rows.add(message(user, messages.get(i).getAsJsonObject(), i));
            }
            return rows;
        });
        server.route("/welfare/ac_user/noticeRead", call -> {
            long noteId = Long.parseLong(call.param("noteId"));
            if (noteId < 1 || noteId > messages.size()) throw new BackendStandIn.Refusal("404", "no such message");
            readMessages.computeIfAbsent(user(call).id, k -> ConcurrentHashMap.newKeySet()).add(noteId);
            return null;
        });
        server.route("/welfare/ac_user/noReadNum", call ->
                messages.size() - readMessages.getOrDefault(user(call).id, Set.of()).size());

    }

    /** A MessageEntity: ids from 1 in seed order, newest first in time. */
    private static Map<String, Object> message(BackendStandIn.User user, JsonObject seed, int index) {
        long id = index + 1;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("title", seed.get("title").getAsString());
        row.put("content", seed.get("content").getAsString());
        row.put("seen", readMessages.getOrDefault(user.id, Set.of()).contains(id) ? 1 : 0);
        row.put("createTimeStamp", user.createTime - index * 3600L);
        return row;
    }

    private static BackendStandIn.User user(BackendStandIn.Call call) {
        if (call.user == null) throw new BackendStandIn.Refusal("user-2", "not logged in");
        return call.user;
    }
}
