/* Stand-in backend routes for VIP and K-coin purchases and their records (part of BackendStandIn).
 * Price lists come from fund.json. An order is created unpaid; only /wealth/api/pay_order/done (which the app
 * calls after its payment SDK said paid) completes it, once: membership extended or K-coins credited. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class FundRoutes {

    /** One top-up order: what it buys, for how much, through which platform, and whether it was completed. */
    static final class Order {
        final long id;
        final long userId;
        final int moneyFen;
        final String use;
        final String platform;
        final JsonObject item;
        boolean done;
        long doneTime;
        int coins;

        Order(long id, long userId, int moneyFen, String use, String platform, JsonObject item) {
            this.id = id;
            this.userId = userId;
            this.moneyFen = moneyFen;
            this.use = use;
            this.platform = platform;
            this.item = item;
        }
    }

    private static final AtomicLong orderIds = new AtomicLong(700000);
    private static final Map<Long, Order> orders = new ConcurrentHashMap<>();

    private FundRoutes() {
    }

    /** Completed orders of a user (FOR_MEMBERSHIP or FOR_BALANCE), newest first. */
    static List<Order> completed(long userId, String use) {
        List<Order> out = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == userId && order.done && order.use.equals(use)) out.add(order);
        }
        out.sort((a, b) -> Long.compare(b.id, a.id));
        return out;
    }

    static void register(BackendStandIn server) {
        JsonObject seed = server.files.get("fund");
        int pageSize = seed.get("pageSize").getAsInt();

        server.route("/wealth/api/pay_client_setting/v2/membership_fee_setting", call -> {
            BackendStandIn.User user = signedIn(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("memberships")) rows.add(membership(user, e.getAsJsonObject()));
            return rows;
        });
        server.route("/wealth/api/pay_setting/v2/pay_settings", call -> {
            BackendStandIn.User user = signedIn(call);
            boolean first = completed(user.id, "FOR_BALANCE").isEmpty();
            List<Map<String, Object>> rows = new ArrayList<>();
            int sequence = 0;
            for (JsonElement e : seed.getAsJsonArray("kcoins")) {
                JsonObject k = e.getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", k.get("id").getAsLong());
                row.put("moneyFen", k.get("moneyFen").getAsInt());
                row.put("presentTotal", k.get("presentTotal").getAsInt());
                row.put("firstPresentTotal", first ? k.get("firstPresentTotal").getAsInt() : 0);
                row.put("firstPresentPrice", k.get("moneyFen").getAsInt());
                row.put("membershipTotal", 0);
                row.put("presentUse", "FOR_BALANCE");
                row.put("specialOffer", false);
                row.put("backGroundColor", "");
                row.put("buttonType", "DEFAULT");
                row.put("enable", true);
                row.put("label", k.get("label").getAsString());
                row.put("linePrice", k.get("moneyFen").getAsInt());
                row.put("sequence", ++sequence);
                row.put("payPlatforms", k.get("payPlatforms"));
                rows.add(row);
            }
            return rows;
        });

        server.route("/wealth/api/pay_client/top_up_preorder", call -> {
            BackendStandIn.User user = signedIn(call);
            String use = String.valueOf(call.param("payUse"));
            String platform = String.valueOf(call.param("payPlatform"));
            long buttonId = Long.parseLong(call.param("buttonId"));
            int moneyFen = Integer.parseInt(call.param("moneyFen"));
            JsonObject item = find(seed, use.equals("FOR_MEMBERSHIP") ? "memberships"
                    : use.equals("FOR_BALANCE") ? "kcoins" : null, buttonId);
            if (item == null) throw new BackendStandIn.Refusal("400", "no such price");
            int price = use.equals("FOR_MEMBERSHIP") ? (int) membership(user, item).get("nowMoneyFen")
                    : item.get("moneyFen").getAsInt();
            if (price != moneyFen) throw new BackendStandIn.Refusal("400", "price changed");
            boolean platformOk = false;
            for (JsonElement p : item.getAsJsonArray("payPlatforms")) platformOk |= p.getAsString().equals(platform);
            if (!platformOk) throw new BackendStandIn.Refusal("400", "payment platform not offered");
            Order order = new Order(orderIds.incrementAndGet(), user.id, moneyFen, use, platform, item);
            orders.put(order.id, order);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            Map<String, Object> ali = new LinkedHashMap<>();
            ali.put("orderInfo", "out_trade_no=" + order.id + "&total_amount=" + yuan(moneyFen)
                    + "&subject=" + use + "&sign=" + BackendStandIn.sha256(order.id + nonce));
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("nonceStr", nonce);
            wx.put("packageX", "Sign=WXPay");
            wx.put("sign", BackendStandIn.sha256("wx" + order.id + nonce + timeStamp));
            wx.put("signType", "SHA256");
            wx.put("timeStamp", timeStamp);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("orderId", order.id);
            info.put("prePayId", "wx-prepay-" + order.id);
            info.put("partnerId", "stand-in-partner");
            info.put("aliAppApi", ali);
            info.put("appapi", wx);
            return info;
        });

        server.route("/wealth/api/pay_order/done", call -> {
            BackendStandIn.User user = signedIn(call);
            Order order = orders.get(Long.parseLong(call.param("orderId")));
            if (order == null || order.userId != user.id) throw new BackendStandIn.Refusal("400", "no such order");
            synchronized (user) {
                if (order.done) throw new BackendStandIn.Refusal("400", "order already completed");
                if (order.use.equals("FOR_MEMBERSHIP")) {
                    long now = System.currentTimeMillis();
                    user.vipExpiration = Math.max(now, user.vipExpiration) + order.item.get("days").getAsLong() * 86_400_000L;
                } else {
                    boolean first = completed(user.id, "FOR_BALANCE").isEmpty();
                    int firstBonus = order.item.get("firstPresentTotal").getAsInt();
                    order.coins = order.moneyFen + (first && firstBonus > 0 ? firstBonus : order.item.get("presentTotal").getAsInt());
                    user.balance += order.coins;
                }
                order.done = true;
                order.doneTime = System.currentTimeMillis();
            }
            return null;
        });

        server.route("/wealth/api/membership_expand_log/list_by_cursor", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order order : completed(signedIn(call).id, "FOR_MEMBERSHIP")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", order.id);
                row.put("price", "￥" + yuan(order.moneyFen));
                row.put("title", order.item.get("title").getAsString());
                row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.doneTime)));
                rows.add(row);
            }
            return page(rows, call, pageSize);
        });
        server.route("/wealth/api/pay_order/v2/pay_record", call -> {
            BackendStandIn.User user = signedIn(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order order : completed(user.id, "FOR_BALANCE")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("createTime", order.doneTime);
                row.put("id", order.id);
                row.put("moneyFen", order.moneyFen);
                row.put("payType", order.platform);
                row.put("payTypeName", order.platform.equals("Ali") ? "支付宝" : "微信");
                row.put("payViewStr", "+" + order.coins + "K币");
                row.put("payUseName", "K币充值");
                row.put("payUse", "K币充值");
                row.put("totalMoneyFen", order.moneyFen);
                rows.add(row);
            }
            return page(rows, call, pageSize);
        });
        server.route("/cdp/payment/purchased_logs", call -> {
            BackendStandIn.User user = signedIn(call);
            List<PlayRoutes.Purchase> purchases = new ArrayList<>(PlayRoutes.PURCHASES.getOrDefault(user.id, List.of()));
            purchases.sort((a, b) -> Long.compare(b.id, a.id));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (PlayRoutes.Purchase p : purchases) {
                Map<String, Object> goods = new LinkedHashMap<>();
                goods.put("goodsDesc", "《" + p.dramaTitle + "》第" + p.episode + "集");
                goods.put("moneyFen", p.coins);
                goods.put("createTime", p.time);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("createTime", p.time);
                row.put("id", p.id);
                row.put("productUserId", user.id);
                row.put("subUserId", user.id);
                row.put("applicationId", 0);
                row.put("outOrderId", p.episodeId);
                row.put("moneyFen", p.coins);
                row.put("purchaseStatus", "completed");
                row.put("goodsList", List.of(goods));
                rows.add(row);
            }
            return page(rows, call, pageSize);
        });
    }

    /** A MemberListBean for the user: a first-time buyer gets the first-pay price where the list offers one. */
    private static Map<String, Object> membership(BackendStandIn.User user, JsonObject m) {
        boolean firstOffer = m.get("firstPayMoneyFen").getAsInt() > 0 && completed(user.id, "FOR_MEMBERSHIP").isEmpty();
        int days = m.get("days").getAsInt();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", m.get("id").getAsLong());
        row.put("total", days);
        row.put("membershipTime", String.valueOf(days));
        row.put("membershipTimeStr", days + "天");
        row.put("developUse", false);
        row.put("discountMoneyFen", m.get("moneyFen").getAsInt() - m.get("nowMoneyFen").getAsInt());
        row.put("firstPayMoneyFen", m.get("firstPayMoneyFen").getAsInt());
        row.put("discountPercent", 100 * m.get("nowMoneyFen").getAsInt() / m.get("moneyFen").getAsInt());
        row.put("moneyFen", m.get("moneyFen").getAsInt());
        row.put("nowMoneyFen", firstOffer ? m.get("firstPayMoneyFen").getAsInt() : m.get("nowMoneyFen").getAsInt());
        row.put("isSelected", false);
        row.put("introduce", m.get("introduce").getAsString());
        row.put("timeStr", days + "天");
        row.put("labelStr", m.get("labelStr").getAsString());
        row.put("title", m.get("title").getAsString());
        row.put("memberShipPaySettingVisuality", firstOffer ? "NOT_PAY_USER" : "ALL");
        row.put("payPlatforms", m.get("payPlatforms"));
        return row;
    }

    private static JsonObject find(JsonObject seed, String list, long id) {
        if (list == null) return null;
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** Cursor paging over rows sorted by id, newest first: the rows after nextId (the last id already shown). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, BackendStandIn.Call call, int size) {
        String next = call.param("nextId");
        long nextId = next == null || next.isBlank() ? 0 : Long.parseLong(next);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (out.size() == size) break;
            if (nextId == 0 || ((Number) row.get("id")).longValue() < nextId) out.add(row);
        }
        return out;
    }

    private static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    private static BackendStandIn.User signedIn(BackendStandIn.Call call) {
        if (call.user == null) throw new BackendStandIn.Refusal("user-2", "not logged in");
        return call.user;
    }
}
