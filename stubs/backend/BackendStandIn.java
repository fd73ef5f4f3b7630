/*
 * Stand-in for the app's backend servers (api, user, wealth, mini, blade, report, config and web hosts),
 * which can't be had here. Loopback only, port picked at start; every host of the app points at it.
 * State is kept per user token in memory; the seed data comes from data.json beside this file.
 * Each endpoint computes its answer from that state and the request, in the envelope the app reads:
 * {"code": "200", "msg": ..., "body": ...}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

public class BackendStandIn {

    /** One request as a handler sees it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final User user;

        Call(String method, String path, Map<String, String> query, JsonObject body, User user) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.user = user;
        }

        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** A failed call: answered with its code and message instead of "200". */
    public static class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A user of the stand-in: its account and what it owns. */
    public static class User {
        public final long id;
        public final String token;
        public final String device;
        public final long createTime = System.currentTimeMillis() / 1000;
        public int balance;
        public long vipExpiration;

        User(long id, String device) {
            this.id = id;
            this.device = device;
            this.token = UUID.randomUUID().toString().replace("-", "");
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final KeyPair keyPair;
    private final String uniqueKey = UUID.randomUUID().toString();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final Map<String, User> usersByDevice = new ConcurrentHashMap<>();
    /** Reports and events as the app sent them, by path, for a test to read back. */
    public final Map<String, List<JsonObject>> reports = new ConcurrentHashMap<>();
    public final JsonObject data;
    /** The seed files beside data.json, by name (catalogue.json -> "catalogue"), for the routes of each area. */
    public final Map<String, JsonObject> files = new HashMap<>();

    public BackendStandIn() throws Exception {
        File[] seeds = new File("stubs/backend").listFiles((dir, name) -> name.endsWith(".json"));
        for (File seed : seeds) {
            files.put(seed.getName().replace(".json", ""),
                    JsonParser.parseString(Files.readString(seed.toPath())).getAsJsonObject());
        }
        data = files.get("data");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        registerStartRoutes();
        MainRoutes.register(this);
        WatchRoutes.register(this);
        PlayRoutes.register(this);
        AccountRoutes.register(this);
        FundRoutes.register(this);
        UserRoutes.register(this);
        ServiceRoutes.register(this);
    }

    public BackendStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL every host of the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The HTTP server itself, for routes that answer raw bytes rather than the JSON envelope. */
    public HttpServer http() {
        return server;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public User user(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    /** The user with the id, or null. */
    public User userById(long id) {
        for (User user : usersByToken.values()) if (user.id == id) return user;
        return null;
    }

    /** A new user (e.g. a WeChat account) known by its token from now on; device names where it came from. */
    public User newUser(String device) {
        User user = new User(ids.incrementAndGet(), device);
        usersByToken.put(user.token, user);
        return user;
    }

    private void registerStartRoutes() {
        route("/user/app_device/encrypt_key", call -> Map.of(
                "uniqueKey", uniqueKey,
                "publicKey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded())));
        route("/user/app_device/login", this::deviceLogin);
        route("/user/app_device/binding_device", call -> {
            deviceUser(call);
            return null;
        });
        route("/cdp/app/app_param/get", call -> data.getAsJsonObject("config").get(call.param("code")));
        route("/cdp/advertisement/get_by_advertise_code",
                call -> data.getAsJsonObject("adverts").get(call.param("advertiseCode")));
        route("/blade/app_events_log/get_batchid_by_phone_params", call -> {
            JsonElement batch = data.getAsJsonObject("batches").get(call.param("androidId"));
            return batch == null ? null : Map.of("batchId", batch.getAsString());
        });
        route("/cdp/launch/getMediaSpreadInfo", call -> data.getAsJsonObject("spreads").get(call.param("batchId")));
        route("/application_manage_config/api/app_version/info", call -> {
            JsonObject latest = data.getAsJsonObject("version").deepCopy();
            long asked = Long.parseLong(call.param("versionCode"));
            latest.addProperty("latestVersion", asked >= latest.get("versionCode").getAsLong());
            // the seed names the package by its path on this server; the app downloads only full URLs
            latest.addProperty("downloadUrl", url() + latest.get("downloadUrl").getAsString());
            return latest;
        });
        route("/wealth/api/balance/user_balance", call -> signedIn(call).balance);
        route("/wealth/api/member/membership", call -> {
            User user = signedIn(call);
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("expirationTime", user.vipExpiration);
            member.put("vip", user.vipExpiration > System.currentTimeMillis());
            return List.of(member);
        });
        for (String report : new String[]{"/blade/app_events_log/report_app_event",
                "/attribute_server_api/app_buried_point/collect", "/app_active_log", "/client_dwell_time",
                "/action_event", "/error_push", "/cdp/push/cid"}) {
            route(report, call -> null);
        }
        route("/product_action_event", call -> 1);
    }

    private User signedIn(Call call) {
        if (call.user == null) throw new Refusal("user-2", "not logged in");
        return call.user;
    }

    private User deviceUser(Call call) {
        String device = call.param("androidId") + "/" + call.param("keyId");
        return usersByDevice.computeIfAbsent(device, d -> {
            User user = new User(ids.incrementAndGet(), d);
            usersByToken.put(user.token, user);
            return user;
        });
    }

    private Object deviceLogin(Call call) throws Exception {
        if (!uniqueKey.equals(call.param("enUUid"))) throw new Refusal("400", "unknown key");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        String content = new String(cipher.doFinal(Base64.getMimeDecoder().decode(call.param("enContent"))),
                StandardCharsets.UTF_8);
        if (!content.equals(call.param("contentKey"))) throw new Refusal("400", "device check failed");
        return userInfo(deviceUser(call), "APP_DEVICE");
    }

    /** The UserInfoEntity the app keeps after a login. */
    public Map<String, Object> userInfo(User user, String accreditType) {
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("openId", "open-" + user.id);
        auth.put("createTime", user.createTime);
        auth.put("accreditAccountType", accreditType);
        auth.put("uniqKey", sha256(user.device));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("authUserDTO", auth);
        info.put("userId", user.id);
        info.put("productUserId", user.id);
        info.put("authUserId", user.id);
        info.put("subAccountId", user.id);
        info.put("productUserCreateTime", user.createTime);
        info.put("accountType", "PRODUCT_ACCOUNT");
        info.put("nickName", "User " + user.id);
        info.put("userToken", user.token);
        return info;
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> query = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), query);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = new JsonObject();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("form")) {
            parseForm(text, query);
        } else if (!text.isBlank()) {
            JsonElement parsed = JsonParser.parseString(text);
            if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
        }
        Call call = new Call(exchange.getRequestMethod(), path, query, body,
                user(exchange.getRequestHeaders().getFirst("user-token")));
        Map<String, Object> envelope = new LinkedHashMap<>();
        Handler handler = routes.get(path);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String key = route.getKey();
            if (handler == null && key.endsWith("/*") && path.startsWith(key.substring(0, key.length() - 1))) {
                handler = route.getValue();
            }
        }
        int status = 200;
        if (handler == null) {
            status = 404;
            envelope.put("code", "404");
            envelope.put("msg", "no such path: " + path);
        } else {
            try {
                Object result = handler.handle(call);
                envelope.put("code", "200");
                envelope.put("msg", "ok");
                envelope.put("body", result);
                JsonObject record = gson.toJsonTree(query).getAsJsonObject();
                body.entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
                reports.computeIfAbsent(path, p -> new ArrayList<>()).add(record);
            } catch (Refusal refusal) {
                envelope.put("code", refusal.code);
                envelope.put("msg", refusal.getMessage());
            } catch (Exception e) {
                envelope.put("code", "500");
                envelope.put("msg", String.valueOf(e));
            }
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
