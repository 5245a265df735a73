/*
 * Stand-in for the Fusion server (the game's own server, which can't be had here). A plain HTTP server on
 * this machine, at the address that fusion_url in src/main/assets/fusion_config.properties names, answering
 * the SDK's form POSTs from what they carry. Each request must be signed as the SDK signs it
 * (md5 of the sorted "k=v&" pairs followed by "key=<app key>"); an unsigned or wrongly signed request is refused.
 * Each request is printed on one line with its parameters. It can offer an upgrade, whose APK it serves itself.
 */
package fusionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FusionServer {
    public static final String CONFIG = "src/main/assets/fusion_config.properties";
    /** Parameters that the SDK adds after signing. */
    private static final List<String> UNSIGNED = Arrays.asList("sign", "fusionversioncode", "accessversioncode",
            "widthpixels", "heightpixels", "density", "densitydpi", "scaleddensity");

    private final HttpServer http;
    private final String base;
    private final String address;
    private File apk;
    private String upgrade;
    private long upgradeVersion;
    private volatile long hold = -1;
    private CountDownLatch held;
    private CountDownLatch released;
    /** The Range headers of the downloads asked for ("whole" for none). */
    public final List<String> downloads = new CopyOnWriteArrayList<>();
    final String appId;
    final String appKey;
    /** The requests received and their answers, as "path {k=v, ...} -> answer" lines. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The users that got a token, by ukey. */
    final Map<String, String> users = new ConcurrentHashMap<>();
    /** The role data reported, "type <datatype> role <id> <name> level <level> of <server> ukey <ukey>". */
    public final List<String> roles = new CopyOnWriteArrayList<>();
    /** The orders made, "cporderid money" by order id. */
    public final Map<String, String> orders = new ConcurrentHashMap<>();

    private FusionServer(Properties config, String key) throws IOException {
        URI url = URI.create(config.getProperty("fusion_url"));
        base = url.getPath();
        address = url.getScheme() + "://" + url.getAuthority();
        appId = config.getProperty("fusion_app_id");
        appKey = key != null ? key : config.getProperty("fusion_app_key");
        http = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 16);
        http.createContext(base + "/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server that the app's configuration names. */
    public static FusionServer start() throws IOException {
        return start(null);
    }

    /** Starts the server that the app's configuration names, holding the given app key (null: the app's). */
    public static FusionServer start(String appKey) throws IOException {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(CONFIG)) {
            config.load(in);
        }
        return new FusionServer(config, appKey);
    }

    public void stop() {
        http.stop(0);
    }

    static String md5(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return md5(bytes, 0, bytes.length);
    }

    static String md5(byte[] bytes, int offset, int length) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes, offset, length);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sign of the parameters, as the SDK computes it. */
    String sign(Map<String, String> params) {
        StringBuilder origin = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!UNSIGNED.contains(e.getKey())) {
                origin.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        return md5(origin + "key=" + appKey);
    }

    /** Offers an upgrade to the given version, with the APK file that this server then serves. */
    public void offerUpgrade(File file, long versionCode) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        int part = Math.min(4096, bytes.length);
        apk = file;
        upgrade = "{\"upgradetype\":1,\"downurl\":" + quote(address + base + "/download/" + file.getName())
                + ",\"size\":" + bytes.length + ",\"hash\":" + quote(md5(bytes, 0, bytes.length))
                + ",\"versioncode\":" + versionCode + ",\"version\":\"" + versionCode + ".0\""
                + ",\"header4khash\":" + quote(md5(bytes, 0, part))
                + ",\"footer4khash\":" + quote(md5(bytes, bytes.length - part, part))
                + ",\"description\":" + quote("新版本 " + versionCode + ".0，大小 " + bytes.length + " 字节") + "}";
        upgradeVersion = versionCode;
    }

    /** The next download sends the file up to the offset, then waits until released. */
    public void holdDownloadAt(long offset) {
        hold = offset;
        held = new CountDownLatch(1);
        released = new CountDownLatch(1);
    }

    public boolean awaitHeld() throws InterruptedException {
        return held.await(10, TimeUnit.SECONDS);
    }

    public void release() {
        released.countDown();
    }

    /** Serves the offered APK, from the offset that a Range header asks for. */
    private void download(HttpExchange exchange) throws IOException {
        byte[] bytes = Files.readAllBytes(apk.toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        downloads.add(range == null ? "whole" : range);
        System.out.println("FusionServer download " + apk.getName() + " " + (range == null ? "whole" : range));
        long from = 0;
        if (range != null) {
            Matcher m = Pattern.compile("bytes=(\\d+)-").matcher(range);
            from = m.find() ? Long.parseLong(m.group(1)) : 0;
            if (from >= bytes.length) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(range == null ? 200 : 206, bytes.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            long stop = hold > from ? hold : bytes.length;
            out.write(bytes, (int) from, (int) (stop - from));
            out.flush();
            if (stop < bytes.length) {
                hold = -1;
                held.countDown();
                released.await(10, TimeUnit.SECONDS);
                out.write(bytes, (int) stop, (int) (bytes.length - stop));
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("FusionServer download cut: " + e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(base.length() + 1);
        if (path.startsWith("download/") && apk != null) {
            download(exchange);
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        System.out.println("FusionServer " + path + " " + params);
        String answer;
        if (!params.containsKey("sign") && !"pay/gettime".equals(path)) {
            answer = error("sign missing");
        } else if (params.containsKey("sign") && !sign(params).equals(params.get("sign"))) {
            answer = error("sign error");
        } else if (!"pay/gettime".equals(path) && !appId.equals(params.get("appid"))) {
            answer = error("unknown app");
        } else {
            answer = answer(path, params);
        }
        System.out.println("FusionServer " + path + " -> " + answer);
        requests.add(path + " " + params + " -> " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.equals(NOT_FOUND) ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final String NOT_FOUND = error("no such api");

    private String answer(String path, Map<String, String> params) {
        switch (path) {
            case "init/config": {
                String zone = params.get("zoneid");
                boolean given = zone != null && !zone.startsWith("-") && !zone.isEmpty();
                return ok("{\"zoneid\":" + quote(given ? zone : "0") + ",\"zonedesc\":"
                        + quote(given ? params.get("zonedesc") : "channel " + params.get("channelid")) + "}");
            }
            case "stat/start":
                return ok(null);
            case "user/gettoken": {
                String userId = field(params.get("extension"), "userId");
                String accessToken = field(params.get("extension"), "accessToken");
                if (userId == null || accessToken == null) {
                    return error("login extension without user");
                }
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                String ukey = md5(appId + ":" + userId).substring(0, 16);
                users.put(ukey, userId);
                return ok("{\"ukey\":" + quote(ukey) + ",\"sdkuserid\":" + quote(userId)
                        + ",\"sdkusername\":" + quote("gama_" + userId)
                        + ",\"sdknickname\":" + quote("player" + userId.substring(Math.max(0, userId.length() - 4)))
                        + ",\"token\":" + quote(md5(ukey + accessToken + time + appKey))
                        + ",\"time\":" + quote(time) + ",\"extension\":" + quote(params.get("extension")) + "}");
            }
            case "pay/gettime":
                return "{\"time\":" + System.currentTimeMillis() / 1000 + "}";
            case "pay/getpaydata": {
                String ukey = params.get("ukey");
                if (!users.containsKey(ukey)) {
                    return error("unknown ukey");
                }
                String cpOrderId = params.get("cporderid");
                String money = params.get("money");
                if (cpOrderId == null || cpOrderId.isEmpty() || !money.matches("[1-9][0-9]*")) {
                    return error("bad order");
                }
                String orderId = "F" + md5(cpOrderId + ":" + money + ":" + ukey).substring(0, 20);
                orders.put(orderId, cpOrderId + " " + money);
                String payParams = "{\"type\":0,\"productId\":" + quote(params.get("productid")) + ",\"money\":" + money + "}";
                return ok("{\"orderid\":" + quote(orderId) + ",\"cporderid\":" + quote(cpOrderId)
                        + ",\"ukey\":" + quote(ukey) + ",\"tm\":" + quote(params.get("time"))
                        + ",\"spcialpara\":" + quote(payParams) + "}");
            }
            case "game/data": {
                String data = new String(Base64.getDecoder().decode(params.get("data")), StandardCharsets.UTF_8);
                if (!appId.equals(field(data, "appid"))) {
                    return error("bad data");
                }
                String role = "type " + params.get("datatype") + " role " + params.get("roleid") + " "
                        + params.get("rolename") + " level " + params.get("rolelevel") + " of " + params.get("serverid")
                        + " ukey " + field(data, "ukey");
                roles.add(role);
                System.out.println("FusionServer role " + role);
                return ok(null);
            }
            case "app/upgrade":
                if (upgrade != null && Long.parseLong(params.get("pageageversioncode")) < upgradeVersion) {
                    return ok(upgrade);
                }
                return "{\"code\":0,\"msg\":\"no upgrade for version " + params.get("pageageversioncode") + "\"}";
            default:
                return NOT_FOUND;
        }
    }

    /** A String or number field of a flat JSON object, or null. */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.]+)").matcher(json == null ? "" : json);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : null;
    }

    static String ok(String data) {
        return "{\"code\":1,\"msg\":\"ok\"" + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    static String error(String msg) {
        return "{\"code\":-1,\"msg\":" + quote(msg) + "}";
    }

    static String quote(String text) {
        if (text == null) {
            return "\"\"";
        }
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
