// Stand-in for the app's backend (the API behind MxRequestInteractor.MxdService): a small working replacement, not the real server.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

/**
 * In-memory API server: accounts, verify codes (printed to System.out in place of the SMS), sessions
 * (HTTP 401 without one) and papers from /apiserver/papers.json. Answers are {status, msg, seq_no, ext, data}.
 */
public final class ApiServer {
    private static final JsonObject NOT_FOUND = new JsonObject();

    private static final class User {
        int uid;
        String passwd, uname, areaId, addr;
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonArray areas, papers;
    private final Map<String, User> users = new HashMap<>();    // by phone
    private final Map<String, User> sessions = new HashMap<>(); // by token
    private final Map<String, String> codes = new HashMap<>();  // phone -> last code sent
    private final List<Map<String, String>> feedback = new ArrayList<>(); // parameters of each feedback
    private int seqNo, nextUid = 1;
    private String currentVersion = "1.0", appstoreUrl = "http://127.0.0.1/download/shenlun.apk", updateMessage = "发现新版本，请更新";
    private boolean forceUpdate;

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/papers.json")) {
            if (in == null) throw new IOException("/apiserver/papers.json is not on the class path");
            JsonObject data = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
            areas = data.getAsJsonArray("areas");
            papers = data.getAsJsonArray("papers");
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on that port of 127.0.0.1 (0: any free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to that phone, or null. */
    public synchronized String verifyCode(String phone) {
        return codes.get(phone);
    }

    /** What every answer's ext carries from now on. */
    public synchronized void setRelease(String currentVersion, boolean forceUpdate, String appstoreUrl, String updateMessage) {
        this.currentVersion = currentVersion;
        this.forceUpdate = forceUpdate;
        this.appstoreUrl = appstoreUrl;
        this.updateMessage = updateMessage;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Query parameters and form fields in one map.
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            p.putAll(parse(body.hasNext() ? body.next() : ""));
            JsonObject answer;
            synchronized (this) {
                answer = route(ex.getRequestURI().getRawPath().split("/", -1), p);
            }
            if (answer == null || answer == NOT_FOUND) {
                ex.sendResponseHeaders(answer == null ? 401 : 404, -1);
                return;
            }
            byte[] bytes = gson.toJson(answer).getBytes("UTF-8");
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** The answer for a path split at "/"; null for HTTP 401, NOT_FOUND for 404. */
    private JsonObject route(String[] s, Map<String, String> p) {
        // Cut out the userId (and listbyareaid's areaId) segment so the rest names the endpoint.
        String pathUser = null, areaId = null;
        if (s.length >= 5) {
            pathUser = decode(s[3]);
            s[3] = "{u}";
        }
        if (s.length == 6) {
            areaId = decode(s[4]);
            s[4] = "{a}";
        }
        String path = String.join("/", s), phone = p.get("phone");
        User known = phone == null ? null : users.get(phone), me = sessions.get(p.get("token"));
        String uid = me == null ? null : String.valueOf(me.uid);
        if (!path.matches("/mv/user/(get_verifycode|register|login|check_verifycode|forget_passwd)")
                && (uid == null || !uid.equals(p.get("userId")) || pathUser != null && !uid.equals(pathUser))) {
            return null;
        }
        switch (path) {
            case "/mv/user/get_verifycode":
                if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式不正确");
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                System.out.println("[ApiServer] verify code for " + phone + ": " + codes.get(phone));
                return ok(null);
            case "/mv/user/register":
                if (known != null) return fail("该手机号已注册");
                if (!codeOk(phone, p.get("verify_code"))) return fail("验证码错误");
                if (empty(p.get("passwd"))) return fail("密码不能为空");
                known = new User();
                known.uid = nextUid++;
                known.passwd = p.get("passwd");
                users.put(phone, known);
                codes.remove(phone);
                return ok(login(known));
            case "/mv/user/login":
                if (known == null || !known.passwd.equals(p.get("passwd"))) return fail("手机号或密码错误");
                return ok(login(known));
            case "/mv/user/check_verifycode":
            case "/mv/user/forget_passwd":
                if (known == null) return fail("该手机号未注册");
                if (!codeOk(phone, p.get("verify_code"))) return fail("验证码错误");
                if (path.endsWith("check_verifycode")) return ok(obj("uid", known.uid));
                if (empty(p.get("new_passwd"))) return fail("新密码不能为空");
                known.passwd = p.get("new_passwd");
                codes.remove(phone);
                return ok(null);
            case "/mv/user/reset_passwd":
                if (!me.passwd.equals(p.get("old_passwd"))) return fail("原密码错误");
                if (empty(p.get("new_passwd"))) return fail("新密码不能为空");
                me.passwd = p.get("new_passwd");
                return ok(null);
            case "/mv/user/reset_nick":
                if (empty(p.get("nick"))) return fail("昵称不能为空");
                me.uname = p.get("nick");
                return ok(null);
            case "/mv/user/{u}/receipt_addr":
                if (empty(p.get("addr"))) return fail("收货地址不能为空");
                me.addr = p.get("addr");
                return ok(null);
            case "/mv/userprofile/{u}/setprofile":
                if (area(p.get("areaId")) == null) return fail("地区不存在");
                me.areaId = p.get("areaId");
                return ok(null);
            case "/mv/feedback/{u}/submit":
                if (empty(p.get("content"))) return fail("反馈内容不能为空");
                feedback.add(p);
                return ok(null);
            case "/mv/userprofile/{u}/areadict":
                return ok(areas);
            case "/mv/paperlist/{u}/list": {
                JsonArray rows = new JsonArray();
                for (JsonElement a : areas) {
                    List<JsonObject> list = papersOf(str(a, "areaId"));
                    double sum = 0;
                    for (JsonObject paper : list) sum += paper.get("difficulty").getAsDouble();
                    if (!list.isEmpty()) rows.add(obj("area_id", str(a, "areaId"), "area_name", str(a, "areaName"),
                            "paper_count", list.size(), "difficulty_description", describe(sum / list.size())));
                }
                return ok(rows);
            }
            case "/mv/paperlist/{u}/{a}/listbyareaid": {
                JsonArray rows = new JsonArray();
                if (area(areaId) == null) return answer(1, "地区不存在", rows);
                for (JsonObject paper : papersOf(areaId)) {
                    rows.add(obj("pastPaperLocationId", paper.get("areaId"), "pastPaperYear", paper.get("year"),
                            "pastPaperName", paper.get("name"), "pastPaperCreateTime", paper.get("createTime"),
                            "pastPaperId", paper.get("id"), "difficulty", paper.get("difficulty"),
                            "isNew", paper == newest(areaId) ? 1 : 0,
                            "difficultyDescription", describe(paper.get("difficulty").getAsDouble())));
                }
                return ok(rows);
            }
            case "/mv/essay/{u}/exercises":
                if ("1".equals(p.get("type"))) {
                    for (JsonObject paper : papersOf(null)) {
                        if (str(paper, "id").equals(p.get("paperId"))) return ok(exam(paper, str(paper, "name")));
                    }
                    return fail("试卷不存在");
                }
                if (!"2".equals(p.get("type"))) return fail("不支持的练习类型");
                // The newest paper of the user's area (setprofile, else locationId, else the first area), else of all.
                String where = me.areaId != null ? me.areaId
                        : area(p.get("locationId")) != null ? p.get("locationId") : str(areas.get(0), "areaId");
                JsonObject paper = newest(where);
                if (paper == null) paper = newest(null);
                return ok(exam(paper, "智能练习：" + str(area(str(paper, "areaId")), "areaName")));
            default:
                return NOT_FOUND;
        }
    }

    /** Issues a new token for the user: the data of login and register. */
    private JsonObject login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        return obj("uid", u.uid, "token", token, "uname", u.uname, "locationId", u.areaId);
    }

    private boolean codeOk(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private JsonObject area(String areaId) {
        for (JsonElement a : areas) {
            if (str(a, "areaId").equals(areaId)) return a.getAsJsonObject();
        }
        return null;
    }

    /** The papers of that area (all for null). */
    private List<JsonObject> papersOf(String areaId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement paper : papers) {
            if (areaId == null || str(paper, "areaId").equals(areaId)) list.add(paper.getAsJsonObject());
        }
        return list;
    }

    /** The latest paper of that area (of all for null), or null. */
    private JsonObject newest(String areaId) {
        JsonObject best = null;
        for (JsonObject paper : papersOf(areaId)) {
            if (best == null || paper.get("createTime").getAsDouble() > best.get("createTime").getAsDouble()) best = paper;
        }
        return best;
    }

    private static String describe(double difficulty) {
        return difficulty < 2.5 ? "简单" : difficulty < 3.5 ? "中等" : "较难";
    }

    /** A paper as ExerciseResp.DataBean. */
    private JsonObject exam(JsonObject paper, String name) {
        JsonArray materials = new JsonArray();
        for (JsonElement content : paper.getAsJsonArray("materials")) {
            materials.add(obj("name", materials.size() + 1, "content", content));
        }
        return obj("examId", paper.get("id").getAsInt(), "examName", name, "difficulty", str(paper, "difficulty"),
                "questions", paper.get("questions"),
                "essayStuff", obj("moduleId", "1", "moduleName", "给定资料", "moduleIndex", "1", "moduleDetail", materials));
    }

    private JsonObject ok(JsonElement data) {
        return answer(0, "成功", data);
    }

    private JsonObject fail(String msg) {
        return answer(1, msg, null);
    }

    private JsonObject answer(int status, String msg, JsonElement data) {
        return obj("status", status, "msg", msg, "seq_no", ++seqNo, "ext", obj("forceUpdate", forceUpdate,
                "currentVersion", currentVersion, "appstoreUrl", appstoreUrl, "updateMessage", updateMessage), "data", data);
    }

    /** A JSON object from key, value pairs (null values are left out when written). */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Parses a query string or form body. */
    private static Map<String, String> parse(String s) {
        Map<String, String> map = new HashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map;
    }
}
