/*
 * Stand-in for the Gama platform's servers (the platform server, its CDN, its activity server and the game server's
 * info page), which can't be had here. A plain HTTP server on this machine, at the address that pd_url_platform_base
 * in src/main/res/values/platform.xml names. The float buttons are the game's (asked for by its game code); every
 * other platform request must carry the user and the access token that the sign-in service issued (the sign-in
 * stand-in makes the token md5("userId:timestamp")): a wrong token is refused. The float buttons, the CDN
 * configuration, the phone area codes, the gift packs, the limited-time activities (the red dot shows while there are
 * any) and the videos (paged, from page 0) are data files in ../data; web pages are a plain page with their name.
 * It keeps the uploaded screenshots and serves them at the address its answer gives. It keeps each member's state: the
 * session token that member info gives (the token-only requests carry it), points and daily sign-in, a bound phone,
 * e-mail or account (a code it sends is printed, and a bind needs it), claimed gifts and the share gift (each once)
 * and their serials, and the questions asked to customer service, each answered by a reply that quotes it (a
 * question is new while it has an unread reply, old once read; it is rated once). It also answers the sign-in
 * service's account-binding method (login/bind_thirdParty), checking the request's signature. Each request is
 * printed on one line with its answer.
 */
package platserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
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
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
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
    /** The uploaded pictures, by the path that serves them. */
    final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    /** The members by user id, and by the session token that member info gave them. */
    final Map<String, Member> members = new ConcurrentHashMap<>();
    final Map<String, Member> sessions = new ConcurrentHashMap<>();
    /** The verification codes sent, by phone ("+area phone") or e-mail. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    public volatile String lastCode;
    /** The serials of each gift pack that are left, by category. */
    final Map<String, Integer> remaining = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** What the platform keeps of a member. */
    static class Member {
        String userId;
        String phone = "";
        String email = "";
        String account;
        boolean guest;
        int points;
        String signedInOn;
        boolean bindGiftClaimed;
        int unseenSerials;
        final List<JSONObject> serials = new ArrayList<>();
        final Set<String> claimed = new HashSet<>();
        final List<Question> questions = new ArrayList<>();
    }

    /** A question to customer service and its thread. */
    static class Question {
        String aqId;
        String title;
        String created;
        String modified;
        boolean unread;
        boolean read;
        int score;
        final JSONArray thread = new JSONArray();
    }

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
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (body + "&" + (query == null ? "" : query)).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        int status = 200;
        try {
            if (pictures.containsKey(path)) {
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                bytes = pictures.get(path);
            } else if (path.endsWith(".png")) {
                type = "image/png";
                bytes = placeholderPng(path);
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
        params.replaceAll((k, v) -> v.length() > 200 ? "<" + v.length() + " chars>" : v);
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

    /** The CDN's pictures (icons, video covers): one plain square each, its colour taken from the path. */
    private static byte[] placeholderPng(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[96 * 96];
        Arrays.fill(pixels, Color.HSBtoRGB(Math.floorMod(path.hashCode(), 7) / 7f, 0.6f, 0.85f));
        image.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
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
        if (path.equals("pay/platformPoint.app")) {
            return points(params);
        }
        if (path.equals("activity/limitedActivity.app")) {
            return new JSONObject(status("1000", "ok")).put("results", new JSONArray(data("activities.json"))).toString();
        }
        if (path.startsWith("cdn/videos/")) {
            JSONArray videos = new JSONArray(data("videos.json"));
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < videos.length(); i++) {
                list.add(videos.getJSONObject(i));
            }
            return new JSONObject(status("1000", "ok")).put("result",
                    page(list, String.valueOf(Integer.parseInt(params.getOrDefault("page", "0")) + 1), "4")).toString();
        }
        if (path.equals("game/gameInfos.app")) {
            if (!signedIn(params)) {
                return status("1002", "登入資訊無效");
            }
            JSONObject role = new JSONObject().put("level", params.get("roleLevel")).put("name", params.get("roleName"))
                    .put("roleid", params.get("roleId"));
            return new JSONObject(status("1000", "ok")).put("gameName", "twsn").put("serverName", params.get("serverName"))
                    .put("list", new JSONArray().put(role)).toString();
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
        Member member = signedIn(params) ? members.computeIfAbsent(params.get("userId"), id -> newMember(id, params))
                : sessions.get(String.valueOf(params.get("token")));
        if (member == null) {
            return status("1002", "登入資訊無效");
        }
        synchronized (member) {
            return memberAnswer(path.substring(5), member, params);
        }
    }

    private static Member newMember(String userId, Map<String, String> params) {
        Member member = new Member();
        member.userId = userId;
        member.guest = "mac".equals(params.get("loginType"));
        return member;
    }

    private String memberAnswer(String method, Member member, Map<String, String> params) throws Exception {
        switch (method) {
            case "memberInfo.app":
                return memberInfo(member, params);
            case "getNewRedDot.app":
                return new JSONArray(data("activities.json")).length() > 0 ? status("1000", "new activity") : status("1001", "nothing new");
            case "sendPhoneVcode.app":
                return sendCode("+" + params.get("areaCode") + " " + params.get("phone"));
            case "bindPhone.app":
                if (!checkCode("+" + params.get("areaCode") + " " + params.get("phone"), params.get("vcode"))) {
                    return status("1005", "驗證碼錯誤");
                }
                member.phone = params.get("phone");
                return new JSONObject(status("1000", "手機綁定成功")).put("data",
                        new JSONObject().put("phone", member.phone).put("areaCode", params.get("areaCode"))).toString();
            case "sendEmailVcode.app":
                return sendCode(params.get("email"));
            case "bindEmail.app":
                if (!checkCode(params.get("email"), params.get("vcode"))) {
                    return status("1005", "驗證碼錯誤");
                }
                member.email = params.get("email");
                return new JSONObject(status("1000", "信箱綁定成功")).put("data", new JSONObject().put("email", member.email)).toString();
            case "macBindAccount.app":
                return bindAccount(member, params);
            case "signinReward.app":
                if (LocalDate.now().toString().equals(member.signedInOn)) {
                    return status("1006", "今日已簽到");
                }
                member.signedInOn = LocalDate.now().toString();
                member.points += 10;
                return status("1000", "簽到成功，獲得 10 點");
            case "getBindGift.app":
                if (member.phone.isEmpty() && member.email.isEmpty() && member.account == null) {
                    return status("1009", "尚未綁定，無法領取");
                }
                if (member.bindGiftClaimed) {
                    return status("1010", "已領取過此禮包");
                }
                member.bindGiftClaimed = true;
                return status("1000", "獲得綁定禮包，序號 " + addSerial(member, "綁定禮包", "金幣 x500", "bindinfo"));
            case "shareReward.app":
                if (!"share_gift".equals(params.get("shareGiftCode"))) {
                    return status("1012", "沒有此禮包");
                }
                if (!member.claimed.add("share_gift")) {
                    return status("1010", "已領取過此禮包");
                }
                return new JSONObject(status("1000", "分享成功，獲得分享禮包"))
                        .put("serial", addSerial(member, "分享禮包", "金幣 x300", "share_gift")).toString();
            case "giftList.app":
                return giftList(member, params);
            case "giftSerial.app":
                return claimGift(member, params);
            case "giftSelfList.app": {
                JSONArray page = page(member.serials, params.get("currentPage"), params.get("pageSize"));
                return new JSONObject(status("1000", "ok")).put("totalPage", pages(member.serials.size(), params.get("pageSize")))
                        .put("serials", page).toString();
            }
            case "newGiftSerialStatus.app":
                if ("u".equals(params.get("handleType"))) {
                    member.unseenSerials = 0;
                }
                return new JSONObject(status("1000", "ok")).put("result", member.unseenSerials).toString();
            case "uploadPic.app": {
                String picture = "cdn/pics/" + params.get("imgName") + "." + params.getOrDefault("suffix", "jpg");
                pictures.put(picture, HexFormat.of().parseHex(params.get("imgStr")));
                return new JSONObject(status("1000", "截圖已上傳")).put("imgUrl", base + picture).toString();
            }
            case "csAsk.app":
                return ask(member, params);
            case "csReplyList.app":
                return replyList(member, params);
            case "csQuestionDetail.app": {
                Question question = question(member, params);
                if (question == null) {
                    return status("1014", "沒有此問題");
                }
                question.unread = false;
                question.read = true;
                return new JSONObject(status("1000", "ok")).put("hasScore", question.score > 0).put("result", question.thread).toString();
            }
            case "csReAsk.app": {
                Question question = question(member, params);
                if (question == null) {
                    return status("1014", "沒有此問題");
                }
                converse(question, params.get("content"), params.get("imgUrl"));
                return status("1000", "追問已送出");
            }
            case "csScore.app": {
                Question question = question(member, params);
                if (question == null) {
                    return status("1014", "沒有此問題");
                }
                if (question.score > 0) {
                    return status("1013", "此問題已評分");
                }
                question.score = Integer.parseInt(params.get("score"));
                return status("1000", "感謝您的評分");
            }
            default:
                return null;
        }
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    /** The player's message and the reply that quotes it (the service's staff can't be had). */
    private static void converse(Question question, String content, String imgUrl) throws Exception {
        question.modified = now();
        question.thread.put(new JSONObject().put("id", question.aqId + "-" + question.thread.length()).put("replyRole", "player")
                .put("content", content).put("img", imgUrl == null ? "" : imgUrl).put("replyTime", question.modified));
        question.thread.put(new JSONObject().put("id", question.aqId + "-" + question.thread.length()).put("replyRole", "cs")
                .put("content", "您好，關於「" + question.title + "」：「" + content + "」，我們已收到，將盡快為您處理。")
                .put("replyTime", question.modified));
        question.unread = true;
    }

    private String ask(Member member, Map<String, String> params) throws Exception {
        String content = params.get("content");
        if (content == null || content.trim().isEmpty()) {
            return status("1015", "問題內容不可為空");
        }
        Question question = new Question();
        question.aqId = md5(member.userId + ":" + member.questions.size()).substring(0, 10);
        question.title = params.get("questionTitle");
        question.created = now();
        converse(question, content, params.get("imgUrl"));
        member.questions.add(0, question);
        return status("1000", "問題已送出，客服將盡快回覆");
    }

    private static Question question(Member member, Map<String, String> params) {
        for (Question question : member.questions) {
            if (question.aqId.equals(params.get("aqId"))) {
                return question;
            }
        }
        return null;
    }

    /** The questions with unread replies (isOld 0), or those read before (isOld 1). */
    private String replyList(Member member, Map<String, String> params) throws Exception {
        boolean old = "1".equals(params.get("isOld"));
        List<JSONObject> list = new ArrayList<>();
        for (Question question : member.questions) {
            if (old ? question.read : question.unread) {
                list.add(new JSONObject().put("aqId", question.aqId).put("questionsTitle", question.title)
                        .put("createTime", question.created).put("modifiedTime", question.modified)
                        .put("hasNew", question.unread ? "1" : "0").put("score", String.valueOf(question.score)));
            }
        }
        return new JSONObject(status("1000", "ok")).put("total", list.size()).put("totalPage", pages(list.size(), params.get("pageSize")))
                .put("result", page(list, params.get("papgeNum"), params.get("pageSize"))).toString();
    }

    private String sendCode(String to) throws Exception {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        lastCode = code;
        System.out.println("PlatformServer sends code " + code + " to " + to);
        return status("1000", "驗證碼已發送");
    }

    private boolean checkCode(String to, String code) {
        return code != null && code.equals(codes.get(to));
    }

    private String bindAccount(Member member, Map<String, String> params) throws Exception {
        if (!member.guest) {
            return status("1007", "此帳號已綁定");
        }
        String account = params.get("username");
        if (members.values().stream().anyMatch(m -> account.equals(m.account))) {
            return status("1008", "帳號已被使用");
        }
        member.account = account;
        member.guest = false;
        return status("1000", "帳號綁定成功");
    }

    private String addSerial(Member member, String goodsName, String awardDesc, String goodsType) throws Exception {
        String serial = md5(member.userId + ":" + goodsType).substring(0, 12).toUpperCase();
        member.serials.add(new JSONObject().put("serial", serial).put("goodsName", goodsName).put("awardDesc", awardDesc));
        member.unseenSerials++;
        return serial;
    }

    private JSONArray gifts() throws Exception {
        JSONArray gifts = new JSONArray(data("gifts.json"));
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject gift = gifts.getJSONObject(i);
            remaining.putIfAbsent(gift.getString("category"), gift.getInt("total"));
        }
        return gifts;
    }

    private String giftList(Member member, Map<String, String> params) throws Exception {
        JSONArray gifts = gifts();
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject gift = gifts.getJSONObject(i);
            String category = gift.getString("category");
            list.add(gift.put("remainGifts", remaining.get(category)).put("userHasGot", member.claimed.contains(category)));
        }
        return new JSONObject(status("1000", "ok")).put("totalPage", pages(list.size(), params.get("pageSize")))
                .put("gifts", page(list, params.get("pageNum"), params.get("pageSize"))).toString();
    }

    private String claimGift(Member member, Map<String, String> params) throws Exception {
        JSONArray gifts = gifts();
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject gift = gifts.getJSONObject(i);
            String category = gift.getString("category");
            if (!category.equals(params.get("category")) || !gift.getString("goodsType").equals(params.get("goodsType"))) {
                continue;
            }
            if (member.claimed.contains(category)) {
                return status("1010", "已領取過此禮包");
            }
            if (remaining.get(category) <= 0) {
                return status("1011", "禮包已領完");
            }
            remaining.merge(category, -1, Integer::sum);
            member.claimed.add(category);
            String serial = addSerial(member, gift.getString("goodsTypeName"), gift.getString("awardDesc"), category);
            return new JSONObject(status("1000", "領取成功")).put("serial", serial).put("awardDesc", gift.getString("awardDesc")).toString();
        }
        return status("1012", "沒有此禮包");
    }

    /** The 1-based page of the list. */
    private static JSONArray page(List<JSONObject> list, String page, String size) {
        int n = Integer.parseInt(size);
        int from = (Integer.parseInt(page) - 1) * n;
        return new JSONArray(list.subList(Math.min(Math.max(from, 0), list.size()), Math.min(Math.max(from, 0) + n, list.size())));
    }

    private static int pages(int count, String size) {
        int n = Integer.parseInt(size);
        return (count + n - 1) / n;
    }

    /** The platform points of the member whose sign-in token the request carries. */
    private String points(Map<String, String> params) throws Exception {
        Member member = members.get(String.valueOf(params.get("userId")));
        if (member == null || !md5(member.userId + ":" + params.get("timestamp")).equals(params.get("sign"))) {
            return status("1002", "登入資訊無效");
        }
        return new JSONObject().put("code", "0000").put("sumPoint", String.valueOf(member.points)).toString();
    }

    private String memberInfo(Member member, Map<String, String> params) throws Exception {
        String token = md5("session:" + params.get("loginToken"));
        sessions.put(token, member);
        JSONObject userInfo = new JSONObject().put("uid", member.userId).put("phone", member.phone).put("icon", "").put("sex", "1")
                .put("registPlatform", params.get("loginType")).put("isGuestUser", member.guest);
        JSONObject baseInfo = new JSONObject().put("memberLevel", 1).put("signinDays", member.signedInOn == null ? 0 : 1)
                .put("isSignin", member.signedInOn != null);
        return new JSONObject(status("1000", "ok")).put("token", token).put("sign", params.get("loginToken"))
                .put("timestamp", params.get("loginTimestamp")).put("userInfo", userInfo).put("baseInfo", baseInfo)
                .put("shareInfo", new JSONObject().put("shareGiftName", "分享禮包").put("shareGiftCode", "share_gift")
                        .put("shareLinks", base + "web/share.html")).toString();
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
