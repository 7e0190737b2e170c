/*
 * Stand-in for the app's backend (后台替身), for tests only. A small HTTP server on a free loopback port; the app
 * keeps its hosts (cms.example:95, ...) and reaches it through the JVM proxy properties http.proxyHost=127.0.0.1 /
 * http.proxyPort=port(), so requests arrive with absolute request lines and are routed by path. State is in memory,
 * seeded from backend/data.json; each reply is computed from that state and the request.
 * Business failures are HTTP 200 with the channel's failure JSON; an unknown route is HTTP 404.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Backend {

    // 通道 A 的签名密钥（与 HttpConstants 一致）
    static final String PUBKEY = "yylefu-android";
    static final String PRIVATE_KEY = "yylefu-private";

    /** 由请求算出回复：JsonElement（JSON）或 byte[]（文件）；null 表示没有这个资源 -> 404 */
    interface Route {
        Object reply(Request r) throws Exception;
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final Map<String, Route> paths = new HashMap<>();    // 按请求路径
    private final Map<String, Route> commands = new HashMap<>(); // 通道 A：按信封里的 command

    private Backend() throws IOException {
        data = load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        routes();
    }

    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** 内存里的全部数据（种子来自 data.json），测试可直接读写；改动时请在 synchronized (backend) 里做 */
    public JsonObject data() {
        return data;
    }

    // ---------------- 路由 ----------------

    private void routes() {
        paths.put("/api/command", this::channelA);
        paths.put("/download/yylefu.apk", r -> new byte[4096]); // 安装包：一段占位字节

        // 欢迎页引导图
        service("SelectAppGuidImg", r -> {
            JsonObject splash = data.getAsJsonObject("splash");
            JsonObject reply = okB();
            reply.add("GuideImg", splash.get("GuideImg"));
            reply.add("VersionNumber", splash.get("VersionNumber"));
            return reply;
        });
        // 版本检测
        service("SelectAppCode", r -> {
            JsonObject reply = okB();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("version").entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
            return reply;
        });

        // 首页：广告 + 活动
        command("getActivityListHome", r -> {
            if (!r.json.has("type")) {
                return failA("参数错误");
            }
            JsonArray list = data.getAsJsonArray("activities");
            JsonObject activity = new JsonObject();
            activity.addProperty("pages", 1);
            activity.addProperty("count", list.size());
            activity.add("list", list);
            JsonObject d = new JsonObject();
            d.add("ad", data.getAsJsonArray("banners"));
            d.add("activity", activity);
            return okA(d);
        });
        // 首页搜索：名称包含关键字的活动/课程
        command("getHomeSearchlist", r -> {
            if (!r.json.has("keyword")) {
                return failA("请输入搜索内容");
            }
            String keyword = str(r.json, "keyword");
            JsonArray found = new JsonArray();
            for (JsonElement a : data.getAsJsonArray("activities")) {
                if (str(a.getAsJsonObject(), "activityname").contains(keyword)) {
                    found.add(a);
                }
            }
            JsonObject d = new JsonObject();
            d.add("activitylist", found);
            return okA(d);
        });

        AccountRoutes.add(this);
        ServiceRoutes.add(this);
        ActivityRoutes.add(this);
        ParadiseRoutes.add(this);
        OnlineMallRoutes.add(this);
        CardRoutes.add(this);
    }

    /** 登录成功的回复：LoginBean（status/message 与 result/msg 都带上） */
    static JsonObject login(JsonObject customer) {
        JsonObject d = customer.deepCopy();
        d.remove("password");
        JsonObject reply = okC(d);
        reply.addProperty("msg", "登录成功");
        reply.addProperty("status", 1);
        reply.addProperty("message", "登录成功");
        return reply;
    }

    /** 测试用：这个手机号的用户登录成功时的回复（LoginBean 的 JSON），测试据此直接保存登录，从已登录开始 */
    public synchronized String loginReply(String username) {
        return login(customerByName(username)).toString();
    }

    /** 按用户 id 找用户，没有则 null */
    JsonObject customer(String id) {
        for (JsonElement c : data.getAsJsonArray("customers")) {
            if (id.equals(str(c.getAsJsonObject(), "id"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** 按手机号找用户，没有则 null */
    JsonObject customerByName(String username) {
        for (JsonElement c : data.getAsJsonArray("customers")) {
            if (username.equals(str(c.getAsJsonObject(), "username"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** 用户的会员卡（data.json 的 cards，各部分共用） */
    JsonArray cardsOf(String customerId) {
        JsonArray found = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("cards")) {
            if (customerId.equals(str(c.getAsJsonObject(), "CustomerID"))) {
                found.add(c);
            }
        }
        return found;
    }

    /** 按卡号（CardNo）或 v2 的卡 id 找卡，没有则 null */
    JsonObject card(String cardNoOrId) {
        for (JsonElement c : data.getAsJsonArray("cards")) {
            JsonObject card = c.getAsJsonObject();
            if (cardNoOrId.equals(str(card, "CardNo")) || cardNoOrId.equals(str(card, "id"))) {
                return card;
            }
        }
        return null;
    }

    /** 用会员卡付款：核对支付密码和余额，扣款并记一笔消费（ConsumeBean 的形状）；成功返回 null，否则返回失败提示 */
    static String pay(JsonObject card, String password, double amount, String remark, JsonArray details) {
        if (!str(card, "PayPassword").equals(password)) {
            return "支付密码错误";
        }
        double balance = card.get("CardBalance").getAsDouble();
        if (balance < amount) {
            return "卡内余额不足";
        }
        card.addProperty("CardBalance", Math.round((balance - amount) * 100) / 100.0);
        JsonObject record = new JsonObject();
        record.addProperty("OrderID", "P" + System.nanoTime());
        record.addProperty("CardNumber", str(card, "CardNumber"));
        record.addProperty("CustomerID", str(card, "CustomerID"));
        record.addProperty("OperateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.addProperty("OrderRemarks", remark);
        record.addProperty("PayStyle", "会员卡");
        record.addProperty("RealMoney", amount);
        record.add("DetailsList", details);
        card.getAsJsonArray("records").add(record);
        return null;
    }

    /** 通道 A 的一个 command */
    void command(String command, Route route) {
        commands.put(command, route);
    }

    /** 按请求路径（通道 C/D/E 和文件） */
    void path(String path, Route route) {
        paths.put(path, route);
    }

    /** 通道 B：.../Service/<command> */
    void service(String command, Route route) {
        paths.put("/Service/" + command, route);
    }

    /** 通道 A：验签名，再按 command 分发；r.json 为信封里的 data */
    private Object channelA(Request r) throws Exception {
        JsonObject envelope = JsonParser.parseString(r.body).getAsJsonObject();
        String command = str(envelope, "command");
        Route route = commands.get(command);
        if (route == null) {
            return null;
        }
        JsonElement params = envelope.get("data");
        String temp = String.valueOf(params).replace(" ", "").replace("/", "").replace("\\", "");
        String sign = md5("android" + str(envelope, "pubkey") + PRIVATE_KEY + str(envelope, "timestamp") + command + temp);
        if (!PUBKEY.equals(str(envelope, "pubkey")) || !sign.toUpperCase().equals(r.header("Authorization"))) {
            return failA("签名错误，请求无效");
        }
        r.json = params.getAsJsonObject();
        return route.reply(r);
    }

    // ---------------- 各通道的回复格式 ----------------

    /** 通道 A（BaseBean）：status==1 成功 */
    static JsonObject okA(JsonElement data) {
        JsonObject reply = failA("请求成功");
        reply.addProperty("status", 1);
        reply.add("data", data);
        return reply;
    }

    static JsonObject failA(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("message", message);
        reply.addProperty("responsetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return reply;
    }

    /** 通道 B（Result/Message）：Result==0 成功 */
    static JsonObject okB() {
        JsonObject reply = new JsonObject();
        reply.addProperty("Result", 0);
        reply.addProperty("Message", "成功");
        return reply;
    }

    static JsonObject failB(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Result", 1);
        reply.addProperty("Message", message);
        return reply;
    }

    /** 通道 C/D/E（result/msg）：result==true 成功 */
    static JsonObject okC(JsonElement data) {
        JsonObject reply = failC("成功");
        reply.addProperty("result", true);
        reply.add("data", data);
        return reply;
    }

    static JsonObject failC(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", false);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** 按请求头 token 找已登录的用户，没有则 null */
    JsonObject customerByToken(Request r) {
        String token = r.header("token");
        for (JsonElement c : data.getAsJsonArray("customers")) {
            if (token != null && !token.isEmpty() && token.equals(str(c.getAsJsonObject(), "token"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------- HTTP ----------------

    /** 一次请求：路径、请求头、原始 body、查询串和表单字段 */
    static class Request {
        final String path;
        final Headers headers;
        final String body;
        final Map<String, String> params = new HashMap<>();
        JsonObject json; // 通道 A 信封里的 data

        Request(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            addForm(ex.getRequestURI().getRawQuery());
            String type = headers.getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                addForm(body);
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** 查询串或表单字段，没有则 "" */
        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        private void addForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int i = pair.indexOf('=');
                String key = i < 0 ? pair : pair.substring(0, i);
                String value = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            Route route = paths.get(r.path);
            if (route == null && r.path.startsWith("/images/")) {
                route = req -> png();
            }
            Object reply = null;
            if (route != null) {
                synchronized (this) {
                    reply = route.reply(r);
                }
            }
            send(ex, reply);
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Object reply) throws IOException {
        int code = 200;
        byte[] bytes;
        String type;
        if (reply == null) {
            code = 404;
            bytes = "Not Found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain;charset=utf-8";
        } else if (reply instanceof byte[]) {
            bytes = (byte[]) reply;
            type = ex.getRequestURI().getPath().endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
        } else {
            bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    // ---------------- 小工具 ----------------

    /** 字符串字段，没有则 "" */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** 小写 MD5（UTF-8） */
    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /** 图片：一张 16x16 的橙色 PNG */
    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, 0xF08C3C);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // 种子数据：data.json 放各部分共用的（用户、会员卡），其余各部分一个文件，顶层的键合在一起
    private static final String[] SEEDS = {"data.json", "account.json", "services.json", "activities.json",
            "paradise.json", "onlinemall.json", "cards.json"};

    private static JsonObject load() throws IOException {
        JsonObject all = new JsonObject();
        for (String seed : SEEDS) {
            try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream(seed), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                    all.add(e.getKey(), e.getValue());
                }
            }
        }
        return all;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
