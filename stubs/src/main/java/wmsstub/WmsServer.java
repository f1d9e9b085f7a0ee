// Stand-in for the WMS server (not the real one): a small in-memory HTTP server for local runs and tests.
package wmsstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers {@code POST /app} with {"method", "data"} bodies and serves {@code GET /download/<file>}.
 * The data file's JSON tree is the store; every handler works on it under {@code synchronized (data)}.
 */
public class WmsServer {
    static final String DOWNLOADS_DIR = "downloads";

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final Path downloads;
    private final Map<String, String> tokens = new HashMap<>(); // token -> userName, guarded by data
    private final Gson gson = new GsonBuilder().serializeNulls().create(); // keep "data": null
    private final Map<String, Handler> handlers = new HashMap<>();
    private String requestHost; // Host header of the call being answered, guarded by data

    /** One server method: answers the logged-in user's call with its data, under the data lock. */
    interface Handler {
        JsonObject handle(JsonObject user, JsonObject in);
    }

    private WmsServer(HttpServer server, ExecutorService executor, JsonObject data, Path downloads) {
        this.server = server;
        this.executor = executor;
        this.data = data;
        this.downloads = downloads;
        on("AppCheckUpdate", (user, in) -> checkUpdate(in, requestHost));
        on("AppGetHouseList", (user, in) -> houseList(user));
        on("AppSettingHouse", this::settingHouse);
        Common.register(this, data);
        Putaway.register(this, data);
        Storage.register(this, data);
        RandomCheck.register(this, data);
        Move.register(this, data);
        Picking.register(this, data);
        Receiving.register(this, data);
        Review.register(this, data);
        Stocktaking.register(this, data);
        Delivery.register(this, data);
        Dump.register(this, data);
    }

    /** Registers the handler of a method name sent in the request body. */
    void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    public static WmsServer start(int port, Path dataFile) throws IOException {
        JsonObject root;
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(r).getAsJsonObject();
        }
        Path folder = dataFile.toAbsolutePath().getParent();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        WmsServer s = new WmsServer(http, pool, root, folder.resolve(DOWNLOADS_DIR));
        http.createContext("/app", s::handleApp);
        http.createContext("/download/", s::handleDownload);
        http.setExecutor(pool);
        http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The live in-memory data root; changes made here are seen by later calls. */
    public JsonObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/wms-data.json");
        System.out.println("WMS stand-in listening on " + start(port, file).url());
    }

    // ---- HTTP plumbing ----

    private void handleApp(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            try {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement req = new JsonParser().parse(body);
                if (!req.isJsonObject()) throw new IllegalArgumentException();
                reply = dispatch(req.getAsJsonObject(), ex.getRequestHeaders().getFirst("token"),
                        ex.getRequestHeaders().getFirst("Host"));
            } catch (RuntimeException e) {
                reply = answer(false, "请求格式错误", null);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void handleDownload(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/download/".length());
            Path file = downloads.resolve(name).normalize();
            if (name.isEmpty() || name.contains("/") || name.contains("\\") || !file.startsWith(downloads)
                    || !Files.isRegularFile(file)) {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(file));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject dispatch(JsonObject req, String token, String host) {
        String method = str(req, "method");
        JsonObject in = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        synchronized (data) {
            if ("AppLogin".equals(method)) return login(in);
            Handler handler = handlers.get(method);
            if (handler == null) return answer(false, "未知方法: " + method, null);
            JsonObject user = token == null ? null : findUser(tokens.get(token));
            if (user == null) return answer(false, "登录已失效，请重新登录", null);
            requestHost = host;
            return handler.handle(user, in);
        }
    }

    // ---- server methods ----

    private JsonObject login(JsonObject in) {
        JsonObject user = findUser(str(in, "userName"));
        String pass = str(in, "password");
        if (user == null || pass == null || str(user, "password") == null || !md5(str(user, "password")).equals(pass)) {
            return answer(false, "用户名或密码错误", null);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "userName"));
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("userName", str(user, "userName"));
        out.addProperty("employeeCode", str(user, "employeeCode"));
        out.addProperty("houseId", str(user, "houseId"));
        out.addProperty("houseName", houseName(str(user, "houseId")));
        out.addProperty("materIdentityMode", str(user, "materIdentityMode"));
        out.add("menus", user.has("menus") ? user.get("menus").deepCopy() : new JsonArray());
        return answer(true, "登录成功", out);
    }

    private JsonObject checkUpdate(JsonObject in, String host) {
        if (!in.has("versionCode") || !in.get("versionCode").isJsonPrimitive()) {
            return answer(false, "缺少版本号", null);
        }
        int current;
        try {
            current = in.get("versionCode").getAsInt();
        } catch (NumberFormatException e) {
            return answer(false, "版本号格式错误: " + in.get("versionCode").getAsString(), null);
        }
        JsonObject app = data.getAsJsonObject("app");
        if (app == null || app.get("versionCode").getAsInt() <= current) return answer(true, "已是最新版本", null);
        JsonObject out = new JsonObject();
        out.addProperty("versionCode", app.get("versionCode").getAsInt());
        out.addProperty("versionName", str(app, "versionName"));
        out.addProperty("forceUpdate", app.has("forceUpdate") && app.get("forceUpdate").getAsBoolean());
        out.addProperty("updateContent", str(app, "updateContent"));
        String base = host != null && !host.isEmpty() ? host : "127.0.0.1:" + server.getAddress().getPort();
        out.addProperty("downloadUrl", "http://" + base + "/download/" + str(app, "file"));
        return answer(true, "发现新版本", out);
    }

    private JsonObject houseList(JsonObject user) {
        JsonArray houses = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("houses")) {
            JsonObject h = new JsonObject();
            h.addProperty("houseId", id.getAsString());
            h.addProperty("houseName", houseName(id.getAsString()));
            h.addProperty("isSelect", id.getAsString().equals(str(user, "houseId")));
            houses.add(h);
        }
        JsonObject out = new JsonObject();
        out.add("houses", houses);
        return answer(true, "", out);
    }

    private JsonObject settingHouse(JsonObject user, JsonObject in) {
        String houseId = str(in, "houseId");
        boolean allowed = false;
        for (JsonElement id : user.getAsJsonArray("houses")) allowed |= id.getAsString().equals(houseId);
        if (!allowed || houseName(houseId) == null) return answer(false, "无此仓库权限: " + houseId, null);
        user.addProperty("houseId", houseId);
        JsonObject out = new JsonObject();
        out.addProperty("houseId", houseId);
        out.addProperty("houseName", houseName(houseId));
        return answer(true, "切换成功", out);
    }

    // ---- helpers ----

    private JsonObject findUser(String userName) {
        if (userName == null) return null;
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (userName.equals(str(u.getAsJsonObject(), "userName"))) return u.getAsJsonObject();
        }
        return null;
    }

    private String houseName(String houseId) {
        for (JsonElement h : data.getAsJsonArray("warehouses")) {
            if (h.getAsJsonObject().get("houseId").getAsString().equals(houseId)) return str(h.getAsJsonObject(), "houseName");
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The array under key, made empty when the data has none yet. */
    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** The first row of rows whose field key has the given value, or null. */
    static JsonObject find(JsonArray rows, String key, String value) {
        if (value == null) return null;
        for (JsonElement row : rows) {
            if (value.equals(str(row.getAsJsonObject(), key))) return row.getAsJsonObject();
        }
        return null;
    }

    static JsonObject ok(JsonElement payload) {
        return answer(true, "", payload);
    }

    static JsonObject fail(String message) {
        return answer(false, message, null);
    }

    static JsonObject answer(boolean success, String message, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("data", payload);
        return o;
    }

    static String md5(String plain) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
