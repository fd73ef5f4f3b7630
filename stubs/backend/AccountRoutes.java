/* Stand-in backend routes for WeChat login and binding a mobile number (part of BackendStandIn). */
package backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountRoutes {

    /** WeChat login codes already exchanged: each is good once. */
    private static final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    /** WeChat accounts by user id. */
    private static final Map<Long, BackendStandIn.User> weChatUsers = new ConcurrentHashMap<>();
    /** Device user id -> the WeChat account linked to that device. */
    private static final Map<Long, BackendStandIn.User> linked = new ConcurrentHashMap<>();
    /** Accounts deleted for good (logoff action 5). */
    private static final Set<Long> deleted = ConcurrentHashMap.newKeySet();
    /** Mobile number -> the SMS code last sent to it. */
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** User id -> bound mobile number. */
    private static final Map<Long, String> mobiles = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private AccountRoutes() {
    }

    /** The SMS code last sent to a number (what the SMS would bring), or null. */
    public static String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The mobile number bound to a user, or null. */
    public static String mobileOf(long userId) {
        return mobiles.get(userId);
    }

    static void register(BackendStandIn server) {
        BackendStandIn.Handler weChatLogin = call -> {
            String code = call.param("code");
            if (code == null || code.isBlank() || !usedCodes.add(code)) {
                throw new BackendStandIn.Refusal("400", "invalid code");
            }
            BackendStandIn.User current = call.user;
            BackendStandIn.User account = current == null ? null
                    : weChatUsers.containsKey(current.id) ? current : linked.get(current.id);
            boolean created = account == null;
            if (created) {
                account = server.newUser("wx/" + (current == null ? code : current.device));
                weChatUsers.put(account.id, account);
                if (current != null) linked.put(current.id, account);
            }
            Map<String, Object> info = server.userInfo(account, "WEI_XIN");
            info.put("productUserRegist", created);
            info.put("mobile", mobiles.getOrDefault(account.id, ""));
            return info;
        };
        server.route("/user/weixin_login/app", weChatLogin);
        server.route("/user/app_device/weixin_login", weChatLogin);

        server.route("/welfare/ac_user/register", call -> {
            BackendStandIn.User user = signedIn(call);
            Map<String, Object> state = new LinkedHashMap<>();
            String pending = UserRoutes.cancelState(user.id);
            if (deleted.contains(user.id)) {
                state.put("userStatus", 5);
                state.put("times", 0);
            } else if (pending != null) {
                long end = LocalDate.parse(pending).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
                state.put("userStatus", 3);
                state.put("times", Math.max(0, end - System.currentTimeMillis() / 1000));
            } else {
                state.put("userStatus", 1);
                state.put("times", 0);
            }
            return state;
        });
        server.route("/welfare/ac_user/logoff", call -> {
            BackendStandIn.User user = signedIn(call);
            String action = String.valueOf(call.param("logoffAction"));
            if (action.equals("1")) {
                if (!UserRoutes.callOff(user.id)) throw new BackendStandIn.Refusal("400", "no cancellation pending");
            } else if (action.equals("5")) {
                deleted.add(user.id);
            } else {
                throw new BackendStandIn.Refusal("400", "unknown logoffAction");
            }
            return null;
        });

        server.route("/user/mobile_login/mobile_send_code", call -> {
            String mobile = mobile(call);
            smsCodes.put(mobile, String.format("%06d", random.nextInt(1_000_000)));
            return null;
        });
        server.route("/user/mobile_login/binding_mobile", call -> {
            BackendStandIn.User user = signedIn(call);
            if (!call.method.equals("PUT")) throw new BackendStandIn.Refusal("405", "PUT only");
            String mobile = mobile(call);
            String sent = smsCodes.get(mobile);
            if (sent == null || !sent.equals(call.param("code"))) {
                throw new BackendStandIn.Refusal("400", "验证码错误");
            }
            smsCodes.remove(mobile);
            mobiles.put(user.id, mobile);
            return null;
        });
    }

    private static String mobile(BackendStandIn.Call call) {
        String mobile = call.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new BackendStandIn.Refusal("400", "手机号格式错误");
        return mobile;
    }

    private static BackendStandIn.User signedIn(BackendStandIn.Call call) {
        if (call.user == null) throw new BackendStandIn.Refusal("user-2", "not logged in");
        return call.user;
    }
}
