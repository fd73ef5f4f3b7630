/* Stand-in backend routes for shared services: web pages, app update download, episode videos, push binding (part of BackendStandIn). */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class ServiceRoutes {

    /** The web host's pages the app opens (Constants.getUrl*, the share link), by path, with their titles. */
    static final Map<String, String> pages = new LinkedHashMap<>();

    static {
        pages.put("/agreement2", "用户隐私政策");
        pages.put("/userPort2", "用户协议");
        pages.put("/payInfor", "充值协议");
        pages.put("/cancellation2", "注销协议");
        pages.put("/memberSerivce", "会员服务协议");
        pages.put("/informationCollection", "个人信息收集清单");
        pages.put("/threeInformation", "第三方信息共享清单");
        pages.put("/activityRule", "赚钱规则");
        pages.put("/activityDescription", "邀请活动说明");
        pages.put("/receive", "邀请好友");
        pages.put("/share", "好剧分享");
    }

    /** The app package the update download serves: fixed bytes, large enough to report progress. */
    static final byte[] apk = new byte[256 * 1024];

    static {
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + 7);
        apk[0] = 'P';
        apk[1] = 'K';
    }

    private ServiceRoutes() {
    }

    /**
     * Pages and files are not JSON, so they are served from their own contexts on the stand-in's HTTP server
     * (BackendStandIn wraps every route's answer in its JSON envelope). Each answered request is still
     * recorded in server.reports under its path.
     */
    static void register(BackendStandIn server) {
        HttpServer http = server.http();
        for (Map.Entry<String, String> page : pages.entrySet()) {
            http.createContext(page.getKey(), exchange -> {
                String path = exchange.getRequestURI().getPath();
                if (!path.equals(page.getKey()) && !path.equals(page.getKey() + "/")) {
                    send(exchange, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                record(server, exchange);
                String query = exchange.getRequestURI().getQuery();
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.getValue()
                        + "</title></head><body><h1>" + page.getValue() + "</h1>"
                        + (query == null ? "" : "<p>" + query.replace("&", "&amp;").replace("<", "&lt;") + "</p>")
                        + "</body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            });
        }
        http.createContext("/files/", exchange -> {
            if (!exchange.getRequestURI().getPath().endsWith(".apk")) {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            record(server, exchange);
            // DownloadService resumes with an open-ended Range ("bytes=N-").
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            if (range != null && range.startsWith("bytes=")) {
                from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            }
            if (from > apk.length) from = apk.length;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
            send(exchange, from == 0 ? 200 : 206, "application/vnd.android.package-archive",
                    Arrays.copyOfRange(apk, from, apk.length));
        });
        http.createContext("/media/", exchange -> {
            if (!exchange.getRequestURI().getPath().endsWith(".mp4")) {
                send(exchange, 404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8));
                return;
            }
            record(server, exchange);
            // every episode plays the same 2-second clip (episode.mp4 beside this file)
            send(exchange, 200, "video/mp4", Files.readAllBytes(Path.of("stubs/backend/episode.mp4")));
        });
        http.createContext("/covers/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (!path.endsWith(".png")) {
                send(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
                return;
            }
            record(server, exchange);
            send(exchange, 200, "image/png", cover(path.substring(path.lastIndexOf('/') + 1)));
        });
    }

    /** A cover picture for a drama (/covers/d101.png): a plain block in a colour taken from the name. */
    private static byte[] cover(String name) throws IOException {
        BufferedImage image = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(0x404040 | (name.hashCode() & 0xBFBFBF));
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void record(BackendStandIn server, HttpExchange exchange) {
        JsonObject record = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) record.addProperty("query", query);
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null) record.addProperty("range", range);
        server.reports.computeIfAbsent(exchange.getRequestURI().getPath(), p -> new ArrayList<>()).add(record);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
