/*
 * Stand-in for the Gama platform's servers (the platform server, its CDN and the game server's info page), which
 * can't be had here. A plain HTTP server on this machine, at the address that pd_url_platform_base in
 * src/main/res/values/platform.xml names. The float buttons are the game's (asked for by its game code); every other
 * platform request must carry the user and the access token that the sign-in service issued (the sign-in stand-in
 * makes the token md5("userId:timestamp")): a wrong token is refused. The float buttons, the CDN configuration and
 * the phone area codes are data files in ../data; web pages are a plain page with their name. It also answers the
 * sign-in service's account-binding method (login/bind_thirdParty), checking the request's signature. Each request
 * is printed on one line with its answer.
 */
package platserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class PlatformServer {
    public static final String SETTINGS = "src/main/res/values/platform.xml";
    static final String DATA = "stubs/gama-platform-server/data/";

    private final HttpServer http;
    /** The address of the server, with a trailing "/". */
    final String base;
    /** The requests received and their answers, as "path {k=v, ...} -> answer" lines. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Whether the platform has news for the red dot. */
    public volatile boolean hasNews = true;

    private PlatformServer(URI url) throws IOException {
        base = url.getScheme() + "://" + url.getAuthority() + "/";
        http = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 16);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server that the app's settings name. */
    public static PlatformServer start() throws IOException {
        String settings = new String(Files.readAllBytes(Paths.get(SETTINGS)), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"pd_url_platform_base\">([^<]+)<").matcher(settings);
        if (!m.find()) {
            throw new IOException("no pd_url_platform_base in " + SETTINGS);
        }
        return new PlatformServer(URI.create(m.group(1)));
    }

    public void stop() {
        http.stop(0);
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A data file without its "//" comment lines, with {base} made this server's address. */
    String data(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get(DATA + name)), StandardCharsets.UTF_8)
                .replaceAll("(?m)^//.*\n", "").replace("{base}", base);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        TreeMap<String, String> params = new TreeMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        int status = 200;
        try {
            if (path.endsWith(".png")) {
                type = "image/png";
                bytes = blankPng();
            } else if (path.startsWith("web/")) {
                type = "text/html; charset=utf-8";
                bytes = data("page.html").replace("{page}", path.substring(4, path.length() - 5)).getBytes(StandardCharsets.UTF_8);
            } else {
                String answer = answer(path, params);
                if (answer == null) {
                    status = 404;
                    answer = "{\"code\":\"404\",\"message\":\"no such api\"}";
                }
                bytes = answer.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        params.values().removeIf(String::isEmpty);
        String line = path + " " + params + " -> "
                + (type.startsWith("application/json") ? new String(bytes, StandardCharsets.UTF_8).replaceAll("\\s*\n\\s*", " ") : type);
        System.out.println("PlatformServer " + line);
        requests.add(line);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] blankPng() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    /** Whether the request carries the token that sign-in issued to its user. */
    static boolean signedIn(Map<String, String> params) {
        String userId = params.get("userId");
        return userId != null && !userId.isEmpty()
                && md5(userId + ":" + params.get("loginTimestamp")).equals(params.get("loginToken"));
    }

    static String status(String code, String message) throws Exception {
        return new JSONObject().put("code", code).put("message", message).toString();
    }

    private String answer(String path, Map<String, String> params) throws Exception {
        if (path.equals("cdn/config/phone_area_code.json")) {
            return data("phone_area_code.json");
        }
        if (path.startsWith("cdn/config/")) {
            return path.equals("cdn/config/" + appGameCode() + ".json") ? data("config.json") : null;
        }
        if (path.startsWith("login/bind_thirdParty")) {
            return bindThirdParty(params);
        }
        if (!path.startsWith("plat/")) {
            return null;
        }
        if (path.equals("plat/floatButtons.app")) {
            if (!appGameCode().equals(params.get("gameCode"))) {
                return new JSONObject().put("code", "1003").put("isOpen", false).toString();
            }
            return new JSONObject().put("code", "1000").put("isOpen", true)
                    .put("buttons", new JSONArray(data("float_buttons.json"))).toString();
        }
        if (!signedIn(params)) {
            return status("1002", "登入資訊無效");
        }
        switch (path.substring(5)) {
            case "memberInfo.app":
                return memberInfo(params);
            case "getNewRedDot.app":
                return hasNews ? status("1000", "new activity") : status("1001", "nothing new");
            default:
                return null;
        }
    }

    private String memberInfo(Map<String, String> params) throws Exception {
        String userId = params.get("userId");
        JSONObject userInfo = new JSONObject().put("uid", userId).put("phone", "").put("icon", "").put("sex", "1")
                .put("registPlatform", params.get("loginType")).put("isGuestUser", "mac".equals(params.get("loginType")));
        JSONObject baseInfo = new JSONObject().put("memberLevel", 1).put("signinDays", 0).put("isSignin", false);
        return new JSONObject().put("code", "1000").put("message", "ok").put("token", md5("session:" + params.get("loginToken")))
                .put("sign", params.get("loginToken")).put("timestamp", params.get("loginTimestamp"))
                .put("userInfo", userInfo).put("baseInfo", baseInfo).toString();
    }

    /** The sign-in service's account binding: a request signed with the app key is taken. */
    private String bindThirdParty(Map<String, String> params) throws Exception {
        String signature = md5(config("fusion_app_key") + params.get("timestamp") + params.get("name") + params.get("pwd")
                + params.get("gameCode") + params.get("thirdPlatId") + params.get("registPlatform"));
        if (!signature.equals(params.get("signature"))) {
            return status("1004", "signature error");
        }
        return status("1000", params.get("registPlatform") + " account " + params.get("thirdPlatId") + " bound to " + params.get("name"));
    }

    /** The game code of the app: its Fusion app id. */
    static String appGameCode() throws IOException {
        return config("fusion_app_id");
    }

    /** A setting of the app's Fusion configuration. */
    static String config(String name) throws IOException {
        for (String line : Files.readAllLines(Paths.get("src/main/assets/fusion_config.properties"))) {
            if (line.startsWith(name + "=")) {
                return line.substring(name.length() + 1).trim();
            }
        }
        return "";
    }
}
