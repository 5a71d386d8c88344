// Working replacement for the app's backend, which cannot be had: the HTTP server that answers every ApiService call.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend: a small HTTP server on 127.0.0.1 serving every api.ApiService call from an
 * in-memory Store (seeded from stubs/server/seed.json), plus test-only /admin/ endpoints (see the README's
 * section "The backend replacement").
 * Run: java -cp target/classes:$(cat cp.txt) server.BackendServer [port] [seedFile]
 */
public final class BackendServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static HttpServer server;
    private static ExecutorService executor;
    static Store store;

    private BackendServer() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 1) {
            System.setProperty("rewardapp.seed", args[1]);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        start(port);
        System.out.println("Backend listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /** Starts the server (no-op if it already runs in this class loader). */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        store = new Store(System.getProperty("rewardapp.seed", "stubs/server/seed.json"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", BackendServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdown();
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            parse(body.toString("UTF-8"), p);
            if (path.startsWith("/admin/")) {
                String out = admin(path.substring(7), p);
                send(ex, out == null ? 404 : 200, out == null ? "not found" : out, "text/plain; charset=utf-8");
                if (path.equals("/admin/stop")) {
                    new Thread(BackendServer::stop).start();
                }
                return;
            }
            if (path.startsWith("/images/") || path.startsWith("/user/")) {
                byte[] image = path.startsWith("/images/user/") ? store.userImages.get(path.substring(13)) : null;
                image = image == null ? PNG : image;
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".jpg") ? "image/jpeg" : "image/png");
                ex.sendResponseHeaders(200, image.length);
                ex.getResponseBody().write(image);
                ex.close();
                return;
            }
            String html = page(path.substring(1));
            if (html != null) {
                send(ex, 200, "<!doctype html><html><body>" + html + "</body></html>", "text/html; charset=utf-8");
                return;
            }
            JsonElement json = api(ex, path.substring(1), p);
            if (json == null) {
                send(ex, 404, "{\"code\":404,\"msg\":\"Not found\"}", "application/json");
            } else {
                send(ex, 200, json.toString(), "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"code\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\"}", "application/json");
        }
    }

    private static String page(String path) {
        if (path.equals("privacy")) {
            return "<h1>Privacy Policy</h1><p>We store your email, name and coin balance to run your account.</p>";
        }
        if (path.equals("terms")) {
            return "<h1>Terms of Use</h1><p>One account per person. Coins have no cash value until redeemed.</p>";
        }
        if (path.startsWith("sl/visit/")) {
            boolean ok = store.visit(Integer.parseInt(path.substring(9)));
            return ok ? "<h1>Link visited</h1><p>Return to the app to collect your reward.</p>" : "<h1>Unknown link</h1>";
        }
        if ((path.startsWith("offer/") && !path.equals("offer/reward")) || path.equals("delete-account")) {
            return "<h1>" + path + "</h1>";
        }
        return null;
    }

    private static JsonElement api(HttpExchange ex, String path, Map<String, String> p) {
        Store s = store;
        String uid = p.get("user_id");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        switch (path) {
            case "user": return s.userRequest(data(p), auth);
            case "task": return absolute(s.taskRequest(data(p), auth), base, "url");
            case "config": return s.config.deepCopy();
            case "notice": return absolute(s.seed.getAsJsonArray("notice").deepCopy(), base, "url");
            case "banners": {
                JsonObject o = new JsonObject();
                o.addProperty("success", "1");
                o.add("data", absolute(s.seed.getAsJsonArray("banners").deepCopy(), base, "link"));
                return o;
            }
            case "otp/verify": return s.verifyOtp(p.getOrDefault("email", ""), p.getOrDefault("otp", ""));
            case "password/forgot": return s.forgotPassword(p.getOrDefault("email", ""));
            case "profile/update": return s.updateProfile(p);
            case "languages": return s.seed.getAsJsonArray("languages").deepCopy();
            case "social": return absolute(s.seed.getAsJsonArray("social").deepCopy(), base, "link");
            case "refer/history": return s.referHistory(uid);
            case "checkin/status": return s.checkinStatus(uid);
            case "checkin/claim": return s.checkinClaim(uid);
            case "reward/status": return s.rewardStatus(uid);
            case "reward/claim": return s.rewardClaim(uid);
            case "ip/check": return s.ipCheck(ip);
            case "spin/status": return s.game(uid, true, null);
            case "spin/claim": return s.game(uid, true, integer(p.get("coins")));
            case "scratch/status": return s.game(uid, false, null);
            case "scratch/claim": return s.game(uid, false, integer(p.get("coins")));
            case "quiz/claim": return s.quizClaim(uid);
            case "offer/reward": return s.offerReward(uid, p.getOrDefault("offer_id", ""), p.getOrDefault("type", "web"));
            case "shortlink/start": return s.shortlinkStart(uid, base, ip);
            case "shortlink/status": return s.shortlinkStatus(uid, integer(p.get("attempt_id")));
            case "offerwalls": return absolute(s.offerwalls(uid), base, "offerwall_url");
            case "offerwall/click": return s.wallClick(uid, p.getOrDefault("offer_id", ""), ip);
            case "redeem/categories": return s.redeemCategories();
            case "redeem/items": return s.redeemItems(p.getOrDefault("id", ""));
            case "redeem": return s.redeem(uid, p.getOrDefault("item_id", ""), p.get("account"));
            case "redeem/quick": return s.quickCashout(uid, p.get("account"));
            case "redeem/gate": return s.taskRequirement(uid);
            case "leaderboard/monthly": return s.leaderboard(p.get("token"), auth);
            default: return null;
        }
    }

    private static String admin(String path, Map<String, String> p) {
        Store s = store;
        synchronized (s) {
            switch (path) {
                case "reset": s.reset(); return "ok";
                case "stop": return "stopping";
                case "otp": return s.otps.getOrDefault(p.getOrDefault("email", "").trim().toLowerCase(), "");
                case "user": return s.userJson(p.get("uid"));
                case "set": return s.set(p);
                case "rule":
                    for (Map.Entry<String, String> e : p.entrySet()) {
                        s.rules.add(e.getKey(), JsonParser.parseString(e.getValue()));
                    }
                    return "ok";
                case "checkin":
                    if (p.containsKey("needs_ad")) {
                        s.forceNeedsAd = integer(p.get("needs_ad"));
                    }
                    s.checkinRegion = flag(p, "region", s.checkinRegion);
                    s.checkinRisk = flag(p, "risk", s.checkinRisk);
                    return "ok";
                case "shortlink":
                    if (p.containsKey("exhaust_uid")) {
                        Store.User u = s.user(p.get("exhaust_uid"));
                        if (u == null) {
                            return null;
                        }
                        u.slDone = s.rule("shortlink_cap");
                    }
                    if (p.containsKey("visit") && !s.visit(integer(p.get("visit")))) {
                        return null;
                    }
                    return "ok";
                case "ip":
                    if (p.containsKey("risk")) {
                        s.ipRisk = integer(p.get("risk"));
                    }
                    return "ok";
                default: return null;
            }
        }
    }

    /** Seed links without a scheme point at this server. */
    private static JsonElement absolute(JsonElement list, String base, String key) {
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String v = Store.str(o, key);
            if (!v.isEmpty() && !v.contains("://")) {
                o.addProperty(key, base + v);
            }
        }
        return list;
    }

    private static boolean flag(Map<String, String> p, String key, boolean current) {
        return p.containsKey(key) ? p.get(key).equals("1") : current;
    }

    private static Integer integer(String v) {
        try {
            return v == null ? 0 : Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject data(Map<String, String> p) {
        try {
            return JsonParser.parseString(p.getOrDefault("data", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
    }

    private static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
