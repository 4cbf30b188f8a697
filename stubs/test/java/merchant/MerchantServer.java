// Stand-in for the merchant server behind app/network (the shipped app and log base URLs): a small HTTP server on
// 127.0.0.1 answering every MerchantApi and MemberApi call from its own data file, merchant.json.
package merchant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Every JSON answer is HTTP 200 with {"code", "message", "data"}; the outcome is in "code", as the app reads it:
 * 200 ok, 400 empty opinion, 401 unknown x-api-key token, 403 wrong sign or a nonce used before, 404 unknown path.
 */
public class MerchantServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final List<Map<String, String>> OPINIONS = Collections.synchronizedList(new ArrayList<>());
    private static final List<Map<String, String>> LOGS = Collections.synchronizedList(new ArrayList<>());
    private static final Set<String> NONCES = new HashSet<>();
    private static JsonObject data;
    private static String baseUrl;

    /**
     * Starts the server once per JVM on a free port, points the app's base URLs at it
     * (System properties merchant.app.url and merchant.log.url) and returns its base URL.
     */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            try (Reader reader = new InputStreamReader(MerchantServer.class.getResourceAsStream("/merchant.json"),
                    StandardCharsets.UTF_8)) {
                data = GSON.fromJson(reader, JsonObject.class);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", MerchantServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "merchant-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("merchant.app.url", baseUrl);
        System.setProperty("merchant.log.url", baseUrl);
        return baseUrl;
    }

    /**
     * VIP is paid for outside the app, so only tests set it.
     */
    public static synchronized void setVip(String token, boolean vip) {
        JsonObject member = data.getAsJsonObject("members").getAsJsonObject(token);
        member.addProperty("is_vip", vip ? 1 : 0);
        member.addProperty("vip_time", vip ? System.currentTimeMillis() / 1000 + 365L * 24 * 3600 : 0);
    }

    /**
     * Adds a member, not VIP, for the token; mobile may be null.
     */
    public static synchronized void addMember(String token, String mobile) {
        JsonObject members = data.getAsJsonObject("members");
        JsonObject member = new JsonObject();
        member.addProperty("id", String.valueOf(members.size() + 1));
        member.addProperty("mobile", mobile);
        member.addProperty("level", "1");
        member.add("head_portrait", JsonNull.INSTANCE);
        member.addProperty("nickname", "用户" + token);
        member.addProperty("is_vip", 0);
        member.addProperty("vip_time", 0);
        members.add(token, member);
    }

    /**
     * The opinions posted so far, each with its form fields content and contact_way.
     */
    public static List<Map<String, String>> opinions() {
        return OPINIONS;
    }

    /**
     * The log uploads so far, each with its query parameters.
     */
    public static List<Map<String, String>> logs() {
        return LOGS;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject version = data.getAsJsonObject("version");
        String apk = version.get("download_url").getAsString();
        byte[] body;
        if (path.startsWith("download/")) {
            if (path.equals(apk)) {
                // The new version's APK: the app's own built package, as the Robolectric config names it.
                Properties config = new Properties();
                try (InputStream in = MerchantServer.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
                    config.load(in);
                }
                body = Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk")));
                exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
            } else {
                body = new byte[0];
            }
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        } else {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = answer(path, exchange.getRequestHeaders(), parse(exchange.getRequestURI().getRawQuery()), form)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized String answer(String path, Headers headers, Map<String, String> query,
                                              Map<String, String> form) {
        if (!signed(headers)) {
            return reply(403, "签名错误", null);
        }
        if (!NONCES.add(headers.getFirst("nonce"))) {
            return reply(403, "重复请求", null);
        }
        switch (path) {
            case "api/merchants/v3/app/index":
                return reply(200, "ok", data.get("app"));
            case "api/merchants/v3/log/index":
                LOGS.add(query);
                return reply(200, "ok", null);
            case "api/merchants/v3/common/versions/index": {
                JsonObject latest = data.getAsJsonObject("version");
                if (latest.get("version").getAsString().equals(headers.getFirst("version"))) {
                    return reply(200, "ok", null);
                }
                JsonObject answer = new JsonObject();
                for (String key : new String[]{"version", "is_enforce", "content"}) {
                    answer.add(key, latest.get(key));
                }
                answer.addProperty("download_url", baseUrl + latest.get("download_url").getAsString());
                return reply(200, "ok", answer);
            }
            case "api/merchants/v3/article/article/cate": {
                JsonElement cate = data.getAsJsonObject("categories").get(String.valueOf(query.get("pid")));
                return reply(200, "ok", cate == null ? new JsonArray() : cate);
            }
            case "api/merchants/v3/member/opinion/create":
                if (form.get("content") == null || form.get("content").trim().isEmpty()) {
                    return reply(400, "反馈内容不能为空", null);
                }
                OPINIONS.add(form);
                return reply(200, "ok", null);
            case "api/merchants/v3/member/member/index": {
                String token = headers.getFirst("x-api-key");
                JsonElement member = token == null ? null : data.getAsJsonObject("members").get(token);
                if (member == null) {
                    return reply(401, "登录已失效，请重新登录", null);
                }
                return reply(200, "ok", member);
            }
            default:
                return reply(404, "接口不存在", null);
        }
    }

    /**
     * The sign as ApiClient makes it: over the headers and the merchant's secret in key order,
     * sign = md5(md5(value) + sign), starting from "".
     */
    private static boolean signed(Headers headers) {
        if (!data.get("merchant_id").getAsString().equals(headers.getFirst("merchant-id"))) {
            return false;
        }
        TreeMap<String, String> params = new TreeMap<>();
        for (String key : new String[]{"appid", "time", "device", "nonce", "terminal", "version", "channel",
                "merchant-id"}) {
            String value = headers.getFirst(key);
            params.put(key, value == null ? "" : value);
        }
        params.put("secret", data.get("secret").getAsString());
        String sign = "";
        for (String value : params.values()) {
            sign = md5(md5(value) + sign);
        }
        return sign.equals(headers.getFirst("sign"));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String reply(int code, String message, JsonElement body) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        json.add("data", body == null ? JsonNull.INSTANCE : body);
        return GSON.toJson(json);
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
