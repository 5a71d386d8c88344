// Working replacement for the app's backend: the in-memory store behind server.BackendServer, seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** In-memory state of the local backend, seeded from seed.json; every answer is computed from it. */
final class Store {
    static final class User {
        String uid, name, email, password, phone, profile, referral, salt, googleId, referredBy, joined, type = "email";
        long balance, earned, lastSpin, lastScratch;
        boolean verified, rewardClaimed;
        final Set<String> tokens = new HashSet<>();
        final Set<String> offersDone = new HashSet<>();
        int spinCount, scratchCount, slDone, gateCompleted, checkinDone;
        LocalDate day = today(), lastCheckin;
        YearMonth month = YearMonth.now();
    }

    static final class Attempt {
        int id;
        String uid, ip, status = "pending", reason;
        long created = now();
        boolean visited;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    final String seedPath;
    JsonObject seed, rules, config;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, Attempt> attempts = new LinkedHashMap<>();
    final Map<String, String> otps = new LinkedHashMap<>();
    /** Uploaded profile pictures, served under images/user/<name>. */
    final Map<String, byte[]> userImages = new ConcurrentHashMap<>();
    // admin tweaks
    Integer forceNeedsAd;
    boolean checkinRegion, checkinRisk;
    int ipRisk, nextAttempt, nextUid;

    Store(String seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    static long now() {
        return Instant.now().toEpochMilli();
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    /** Join time as the app parses it (ReferHistoryAdapter: yyyy-MM-dd HH:mm:ss). */
    static String stamp() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    synchronized void reset() {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + seedPath, e);
        }
        rules = seed.getAsJsonObject("rules");
        config = seed.getAsJsonObject("config").deepCopy();
        users.clear();
        attempts.clear();
        otps.clear();
        forceNeedsAd = null;
        userImages.clear();
        checkinRegion = checkinRisk = false;
        ipRisk = 0;
        nextAttempt = 1;
        nextUid = 1;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsString();
            u.name = str(o, "name");
            u.email = str(o, "email");
            u.password = str(o, "password");
            u.phone = str(o, "phone");
            u.profile = str(o, "profile");
            u.referral = str(o, "refferal_id");
            u.salt = str(o, "salt");
            u.referredBy = str(o, "referred_by");
            u.joined = o.has("joined") ? str(o, "joined") : stamp();
            u.balance = o.get("balance").getAsLong();
            u.earned = o.has("earned") ? o.get("earned").getAsLong() : 0;
            u.verified = o.get("verified").getAsBoolean();
            u.gateCompleted = o.has("gate_completed") ? o.get("gate_completed").getAsInt() : 0;
            u.tokens.add(str(o, "token"));
            users.put(u.uid, u);
            nextUid = Math.max(nextUid, Integer.parseInt(u.uid) + 1);
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    int rule(String key) {
        return rules.get(key).getAsInt();
    }

    /** code + msg answer; extra pairs follow as key, value. */
    static JsonObject reply(int code, String msg, Object... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (msg != null) {
            o.addProperty("msg", msg);
        }
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    static String bare(String token) {
        token = token == null ? "" : token.trim();
        return token.startsWith("Bearer ") ? token.substring(7).trim() : token;
    }

    User byToken(String token) {
        String t = bare(token);
        for (User u : users.values()) {
            if (!t.isEmpty() && u.tokens.contains(t)) {
                return roll(u);
            }
        }
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    User user(String uid) {
        User u = users.get(uid == null ? "" : uid);
        return u == null ? null : roll(u);
    }

    /** Starts a new day / month for the daily counters and the month's earnings. */
    static User roll(User u) {
        if (!u.day.equals(today())) {
            u.day = today();
            u.spinCount = u.scratchCount = u.slDone = u.gateCompleted = 0;
            u.rewardClaimed = false;
        }
        if (!u.month.equals(YearMonth.now())) {
            u.month = YearMonth.now();
            u.earned = 0;
        }
        return u;
    }

    static void credit(User u, long amount) {
        u.balance += amount;
        u.earned += amount;
    }

    static JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("profile", u.profile);
        o.addProperty("phone", u.phone);
        o.addProperty("refferal_id", u.referral);
        o.addProperty("ip", "127.0.0.1");
        o.addProperty("status", 1);
        o.addProperty("balance", String.valueOf(u.balance));
        o.addProperty("from_refer", u.referredBy.isEmpty() ? 0 : 1);
        o.addProperty("emailVerified", u.verified ? "1" : "0");
        o.addProperty("salt", u.salt);
        o.addProperty("type", u.type);
        return o;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** 201 with the user and the session key Base64(token + salt). */
    static JsonObject session(User u, String token) {
        String key = Base64.getEncoder().encodeToString((token + u.salt).getBytes(StandardCharsets.UTF_8));
        return reply(201, "Success", "user", profile(u), "WkdWMmFXTmxYMmxr", key);
    }

    static JsonObject login(User u) {
        String token = randomHex(16);
        u.tokens.add(token);
        return session(u, token);
    }

    // ---- user / task requests (form field "data") ----

    synchronized JsonElement userRequest(JsonObject r, String authHeader) {
        int action = r.has("action") ? r.get("action").getAsInt() : -1;
        String email = str(r, "email").trim(), password = str(r, "password");
        switch (action) {
            case 0: {
                if (email.isEmpty() || password.isEmpty()) {
                    return reply(400, "Email and password are required");
                }
                if (byEmail(email) != null) {
                    return reply(409, "Email already registered");
                }
                User u = new User();
                u.uid = String.valueOf(nextUid++);
                u.name = str(r, "name");
                u.email = email;
                u.password = password;
                u.phone = str(r, "phone");
                u.profile = "";
                u.referral = "U" + u.uid + randomHex(2).toUpperCase();
                u.salt = randomHex(3);
                u.referredBy = "";
                u.joined = stamp();
                users.put(u.uid, u);
                String otp = String.valueOf(100000 + RANDOM.nextInt(900000));
                otps.put(email.toLowerCase(), otp);
                System.out.println("OTP for " + email + ": " + otp);
                return reply(201, "OTP sent to " + email);
            }
            case 1: {
                User u = byEmail(email);
                if (u == null || !u.password.equals(password)) {
                    return reply(401, "Invalid email or password");
                }
                if (!u.verified) {
                    return reply(403, "Please verify your email first");
                }
                return login(roll(u));
            }
            case 2:
            case 15: {
                String token = bare(str(r, "token")).isEmpty() ? authHeader : str(r, "token");
                User u = byToken(token);
                return u == null ? reply(401, "Session expired") : session(u, bare(token));
            }
            case 3: {
                String googleId = password;
                User found = null;
                for (User u : users.values()) {
                    if (googleId.equals(u.googleId)) {
                        found = u;
                    }
                }
                if (found == null && !email.isEmpty()) {
                    found = byEmail(email);
                }
                if (found == null) {
                    if (googleId.isEmpty() || email.isEmpty()) {
                        return reply(400, "Google account required");
                    }
                    found = new User();
                    found.uid = String.valueOf(nextUid++);
                    found.name = str(r, "name");
                    found.email = email;
                    found.password = googleId;
                    found.phone = "";
                    found.profile = str(r, "phone");
                    found.referral = "U" + found.uid + randomHex(2).toUpperCase();
                    found.salt = randomHex(3);
                    found.referredBy = "";
                    found.joined = stamp();
                    found.type = "google";
                    users.put(found.uid, found);
                }
                found.googleId = googleId;
                found.verified = true;
                return login(roll(found));
            }
            default:
                return reply(400, "Unknown action");
        }
    }

    synchronized JsonElement taskRequest(JsonObject r, String authHeader) {
        int action = r.has("action") ? r.get("action").getAsInt() : -1;
        JsonArray list = action == 7 ? seed.getAsJsonArray("web_offers") : action == 8 ? seed.getAsJsonArray("video_offers") : new JsonArray();
        User u = byToken(bare(str(r, "token")).isEmpty() ? authHeader : str(r, "token"));
        JsonArray open = new JsonArray();
        for (JsonElement e : list) {
            // a web offer the user was credited for is not listed again
            if (action != 7 || u == null || !u.offersDone.contains(str(e.getAsJsonObject(), "id"))) {
                open.add(e.deepCopy());
            }
        }
        return open;
    }

    synchronized JsonElement verifyOtp(String email, String otp) {
        String want = otps.get(email.trim().toLowerCase());
        User u = byEmail(email);
        if (u == null || want == null || !want.equals(otp.trim())) {
            return reply(400, "Invalid OTP");
        }
        otps.remove(email.trim().toLowerCase());
        u.verified = true;
        return reply(201, "Email verified");
    }

    synchronized JsonElement forgotPassword(String email) {
        return byEmail(email) == null ? reply(404, "Email not found") : reply(201, "Password reset link sent");
    }

    synchronized JsonElement updateProfile(Map<String, String> p) {
        User u = user(p.get("user_id"));
        if (u == null) {
            return notFound();
        }
        String email = p.getOrDefault("email", "").trim();
        User other = email.isEmpty() ? null : byEmail(email);
        if (other != null && other != u) {
            return reply(409, "Email already in use");
        }
        if (!email.isEmpty()) {
            u.email = email;
        }
        if (p.containsKey("phone")) {
            u.phone = p.get("phone");
        }
        String image = p.getOrDefault("image", "").trim(), name = "";
        if (!image.isEmpty()) {
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(image);
            } catch (IllegalArgumentException e) {
                return reply(400, "Invalid image");
            }
            name = u.uid + "-" + randomHex(4) + (bytes.length > 0 && bytes[0] == (byte) 0x89 ? ".png" : ".jpg");
            userImages.put(name, bytes);
            u.profile = name;
        }
        return reply(201, "Profile updated", "data", name, "user", profile(u));
    }

    static JsonObject notFound() {
        return reply(404, "User not found");
    }

    synchronized JsonElement referHistory(String uid) {
        User me = user(uid);
        if (me == null) {
            return notFound();
        }
        JsonArray data = new JsonArray();
        for (User u : users.values()) {
            if (u.referredBy.equals(me.uid)) {
                data.add(reply(0, null, "name", u.name, "image", u.profile.isEmpty() ? null : u.profile, "date", u.joined));
                ((JsonObject) data.get(data.size() - 1)).remove("code");
            }
        }
        return reply(201, data.size() == 0 ? "No referrals yet" : "Success", "data", data);
    }

    // ---- check-in ----

    private JsonObject checkin(User u, int code, String msg) {
        JsonArray rewards = rules.getAsJsonArray("checkin_rewards");
        boolean claimed = today().equals(u.lastCheckin);
        int day;
        if (claimed) {
            day = u.checkinDone;
        } else if (today().minusDays(1).equals(u.lastCheckin) && u.checkinDone < rewards.size()) {
            day = u.checkinDone + 1;
        } else {
            day = 1;
        }
        boolean needsAd = forceNeedsAd != null ? forceNeedsAd == 1 : rules.getAsJsonArray("checkin_ad_days").contains(JsonParser.parseString(String.valueOf(day)));
        return reply(code, msg, "day", day, "reward", rewards.get(day - 1).getAsLong(), "balance", u.balance,
                "claimed_today", claimed ? 1 : 0, "needs_ad", needsAd ? 1 : 0, "rewards", rewards.deepCopy(),
                "ad_allowed", checkinRegion || checkinRisk ? 0 : 1, "region_blocked", checkinRegion ? 1 : 0,
                "risk_blocked", checkinRisk ? 1 : 0, "ad_block", checkinRegion ? "region" : checkinRisk ? "risk" : "");
    }

    synchronized JsonElement checkinStatus(String uid) {
        User u = user(uid);
        return u == null ? notFound() : checkin(u, 201, "Success");
    }

    synchronized JsonElement checkinClaim(String uid) {
        User u = user(uid);
        if (u == null) {
            return notFound();
        }
        if (checkinRegion || checkinRisk) {
            return checkin(u, 403, checkinRegion ? "Check-in is not available in your region" : "Check-in is blocked for this network");
        }
        if (today().equals(u.lastCheckin)) {
            return checkin(u, 409, "Already claimed today");
        }
        JsonObject before = checkin(u, 201, null);
        u.checkinDone = before.get("day").getAsInt();
        u.lastCheckin = today();
        credit(u, before.get("reward").getAsLong());
        return checkin(u, 201, "Day " + u.checkinDone + " reward claimed");
    }

    // ---- reward eligibility ----

    private JsonObject eligibility(User u, int code, String msg, long reward) {
        long threshold = rule("reward_threshold");
        boolean eligible = u.balance >= threshold && !u.rewardClaimed;
        return reply(code, msg, "balance", u.balance, "threshold", threshold, "eligible", eligible ? 1 : 0, "reward", reward,
                "reward_min", rule("reward_min"), "reward_max", rule("reward_max"), "claimed", u.rewardClaimed ? 1 : 0);
    }

    synchronized JsonElement rewardStatus(String uid) {
        User u = user(uid);
        return u == null ? notFound() : eligibility(u, 201, "Success", 0);
    }

    synchronized JsonElement rewardClaim(String uid) {
        User u = user(uid);
        if (u == null) {
            return notFound();
        }
        if (u.rewardClaimed) {
            return eligibility(u, 409, "Already claimed today", 0);
        }
        if (u.balance < rule("reward_threshold")) {
            return eligibility(u, 403, "Reach " + rule("reward_threshold") + " coins to claim", 0);
        }
        long reward = rule("reward_min") + RANDOM.nextInt(rule("reward_max") - rule("reward_min") + 1);
        credit(u, reward);
        u.rewardClaimed = true;
        return eligibility(u, 201, "You received " + reward + " coins", reward);
    }

    // ---- IP risk ----

    static boolean local(String ip) {
        return ip.startsWith("127.") || ip.equals("0:0:0:0:0:0:0:1") || ip.equals("::1");
    }

    int risk(String ip) {
        return local(ip) ? ipRisk : ip.startsWith("10.") || ip.startsWith("192.168.") ? 10 : 50;
    }

    /** The caller's country as the IP check gives it: the seeded one for a local address, else unknown (""). */
    String country(String ip) {
        return local(ip) ? str(rules, "local_country") : "";
    }

    static boolean openTo(JsonObject o, String key, String country) {
        return o.getAsJsonArray(key).contains(new JsonPrimitive(country));
    }

    synchronized JsonElement ipCheck(String ip) {
        boolean local = local(ip);
        int risk = risk(ip);
        JsonArray reasons = new JsonArray();
        if (risk >= 30) {
            reasons.add(local ? "flagged" : "unknown network");
        }
        return reply(201, null, "ip", ip, "country", country(ip), "isp", local ? "Local" : "Unknown", "proxy", 0,
                "hosting", 0, "tor", 0, "risk", risk, "reasons", reasons,
                "risk_level", risk >= 70 ? "high" : risk >= 30 ? "medium" : "low", "source", "local");
    }

    // ---- spin / scratch / quiz ----

    synchronized JsonElement game(String uid, boolean spin, Integer coins) {
        User u = user(uid);
        if (u == null) {
            return notFound();
        }
        int limit = rule(spin ? "spin_limit" : "scratch_limit");
        int interval = rule(spin ? "spin_interval" : "scratch_interval");
        String range = rules.get("scratch_range").getAsString();
        if (coins != null) {
            boolean valid;
            if (spin) {
                valid = false;
                JsonObject wheel = config.getAsJsonArray("spin").get(0).getAsJsonObject();
                for (int i = 1; i <= 8; i++) {
                    valid |= String.valueOf(coins).equals(str(wheel, "pc_" + i));
                }
            } else {
                String[] r = range.split(",");
                valid = coins >= Integer.parseInt(r[0].trim()) && coins <= Integer.parseInt(r[1].trim());
            }
            long last = spin ? u.lastSpin : u.lastScratch;
            int count = spin ? u.spinCount : u.scratchCount;
            String refusal = !valid ? "Invalid reward" : count >= limit ? "Daily limit reached"
                    : now() - last < interval * 1000L ? "Please wait before the next try" : null;
            if (refusal != null) {
                return gameStatus(u, spin, !valid ? 400 : 429, refusal, limit, interval, range);
            }
            credit(u, coins);
            if (spin) {
                u.spinCount++;
                u.lastSpin = now();
            } else {
                u.scratchCount++;
                u.lastScratch = now();
            }
            return gameStatus(u, spin, 201, coins + " coins added", limit, interval, range);
        }
        return gameStatus(u, spin, 201, "Success", limit, interval, range);
    }

    private static JsonObject gameStatus(User u, boolean spin, int code, String msg, int limit, int interval, String range) {
        return reply(code, msg, "count", spin ? u.spinCount : u.scratchCount, "spinlimit", limit, "interval", interval,
                "balance", String.valueOf(u.balance), "data", spin ? String.valueOf(limit) : range);
    }

    synchronized JsonElement quizClaim(String uid) {
        User u = user(uid);
        if (u == null) {
            return notFound();
        }
        credit(u, rule("quiz_reward"));
        return reply(201, rule("quiz_reward") + " coins added", "balance", String.valueOf(u.balance));
    }

    synchronized JsonElement offerReward(String uid, String offerId, String type) {
        User u = user(uid);
        if (u == null) {
            return notFound();
        }
        JsonObject offer = null;
        for (JsonElement e : seed.getAsJsonArray("video".equals(type) ? "video_offers" : "web_offers")) {
            if (str(e.getAsJsonObject(), "id").equals(offerId)) {
                offer = e.getAsJsonObject();
            }
        }
        if (offer == null) {
            return reply(404, "Offer not found");
        }
        if (!u.offersDone.add(offerId)) {
            return reply(409, "Already rewarded", "balance", String.valueOf(u.balance));
        }
        long coins = Long.parseLong(str(offer, "coin"));
        credit(u, coins);
        u.gateCompleted++;
        return reply(201, coins + " coins added", "balance", String.valueOf(u.balance));
    }

    // ---- short links ----

    synchronized JsonElement shortlinkStart(String uid, String base, String ip) {
        User u = user(uid);
        if (u == null) {
            return notFound();
        }
        int cap = rule("shortlink_cap");
        if (rule("shortlink_enabled") == 0) {
            return reply(403, "Short links are paused", "reason", "disabled", "enabled", 0);
        }
        if (u.slDone >= cap) {
            return reply(429, "Daily limit reached", "reason", "cap", "cap", cap, "remaining", 0, "enabled", 1);
        }
        if (!openTo(rules, "shortlink_countries", country(ip))) {
            return reply(403, "Short links are not available in your region", "reason", "region", "enabled", 1);
        }
        if (risk(ip) >= rule("shortlink_risk_max")) {
            return reply(403, "Your network is flagged", "reason", "risk", "enabled", 1);
        }
        Attempt a = null;
        for (Attempt x : attempts.values()) {
            if (x.uid.equals(u.uid) && "pending".equals(expire(x).status) && !x.visited) {
                a = x;
            }
        }
        boolean reused = a != null;
        if (a == null) {
            int fromIp = 0;
            for (Attempt x : attempts.values()) {
                fromIp += ip.equals(x.ip) && today().equals(LocalDate.ofInstant(Instant.ofEpochMilli(x.created), ZoneId.systemDefault())) ? 1 : 0;
            }
            if (fromIp >= rule("shortlink_ip_cap")) {
                return reply(429, "Too many links from this network today", "reason", "ip_cap", "enabled", 1);
            }
            a = new Attempt();
            a.ip = ip;
            a.id = nextAttempt++;
            a.uid = u.uid;
            attempts.put(a.id, a);
        }
        return reply(201, "Open the link", "attempt_id", a.id, "url", base + "sl/visit/" + a.id, "reused", reused ? 1 : 0,
                "reward", rule("shortlink_reward"), "cap", cap, "remaining", cap - u.slDone, "enabled", rule("shortlink_enabled"));
    }

    private Attempt expire(Attempt a) {
        if ("pending".equals(a.status) && !a.visited && now() - a.created > rule("shortlink_expire_minutes") * 60_000L) {
            a.status = "expired";
        }
        return a;
    }

    synchronized boolean visit(int id) {
        Attempt a = attempts.get(id);
        if (a == null) {
            return false;
        }
        a.visited = true;
        return true;
    }

    synchronized JsonElement shortlinkStatus(String uid, int attemptId) {
        User u = user(uid);
        if (u == null) {
            return notFound();
        }
        int cap = rule("shortlink_cap");
        long reward = rule("shortlink_reward");
        Attempt a = attempts.get(attemptId);
        JsonObject attempt = null;
        if (a != null && a.uid.equals(u.uid)) {
            expire(a);
            if ("pending".equals(a.status) && a.visited) {
                if (u.slDone >= cap) {
                    a.status = "rejected";
                    a.reason = "cap";
                } else {
                    a.status = "completed";
                    credit(u, reward);
                    u.slDone++;
                    u.gateCompleted++;
                }
            }
            attempt = reply(0, null, "id", a.id, "status", a.status, "reward", "completed".equals(a.status) ? reward : 0,
                    "reason", a.reason == null ? "" : a.reason);
            attempt.remove("code");
        }
        int remaining = Math.max(0, cap - u.slDone);
        long nextIn = remaining > 0 ? 0 : today().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - now() / 1000;
        return reply(201, "Success", "enabled", rule("shortlink_enabled"), "cap", cap, "remaining", remaining, "next_in", nextIn,
                "reward", reward, "balance", u.balance, "attempt", attempt);
    }

    // ---- offer walls, redeem, gate ----

    synchronized JsonElement offerwalls(String uid) {
        return seed.getAsJsonArray("offerwalls").deepCopy();
    }

    synchronized JsonElement wallClick(String uid, String offerId, String ip) {
        User u = user(uid);
        if (u == null) {
            return notFound();
        }
        String country = country(ip);
        for (JsonElement e : seed.getAsJsonArray("offerwalls")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "id").equals(offerId)) {
                if (w.get("status").getAsInt() == 1) {
                    return reply(403, "This offer wall is disabled", "allowed", 0, "country", country);
                }
                if (u.balance < w.get("unlock_points").getAsLong()) {
                    return reply(403, str(w, "unlock_text"), "allowed", 0, "country", country);
                }
                if (!openTo(w, "countries", country)) {
                    return reply(201, "Not available in your region", "allowed", 0, "country", country, "locked_country", country);
                }
                return reply(201, "Allowed", "allowed", 1, "country", country);
            }
        }
        return reply(404, "Offer wall not found", "allowed", 0);
    }

    synchronized JsonElement redeemCategories() {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.add("data", seed.getAsJsonArray("redeem_categories").deepCopy());
        return o;
    }

    synchronized JsonElement redeemItems(String id) {
        JsonObject o = new JsonObject();
        JsonObject items = seed.getAsJsonObject("redeem_items");
        o.addProperty("success", items.has(id) ? 1 : 0);
        o.add("data", items.has(id) ? items.getAsJsonArray(id).deepCopy() : new JsonArray());
        return o;
    }

    synchronized JsonElement redeem(String uid, String itemId, String account) {
        User u = user(uid);
        if (u == null) {
            return notFound();
        }
        JsonObject item = null;
        for (Map.Entry<String, JsonElement> c : seed.getAsJsonObject("redeem_items").entrySet()) {
            for (JsonElement e : c.getValue().getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "id").equals(itemId)) {
                    item = e.getAsJsonObject();
                }
            }
        }
        if (item == null) {
            return reply(404, "Item not found");
        }
        return debit(u, Long.parseLong(str(item, "points")), account, "Redeem request submitted");
    }

    synchronized JsonElement quickCashout(String uid, String account) {
        User u = user(uid);
        return u == null ? notFound() : debit(u, rule("quick_cost"), account, "Cash-out request submitted");
    }

    private static JsonObject debit(User u, long cost, String account, String ok) {
        if (account == null || account.trim().isEmpty()) {
            return reply(400, "Enter your account details");
        }
        if (u.balance < cost) {
            return reply(402, "Insufficient balance", "balance", String.valueOf(u.balance));
        }
        u.balance -= cost;
        return reply(201, ok, "balance", String.valueOf(u.balance));
    }

    synchronized JsonElement taskRequirement(String uid) {
        User u = user(uid);
        if (u == null) {
            return notFound();
        }
        int required = rule("gate_required"), remaining = Math.max(0, required - u.gateCompleted);
        return reply(201, remaining > 0 ? "Complete " + remaining + " more tasks to withdraw" : "Unlocked",
                "required", required, "completed", u.gateCompleted, "remaining", remaining, "locked", remaining > 0 ? 1 : 0);
    }

    // ---- leaderboard ----

    synchronized JsonElement leaderboard(String token, String authHeader) {
        List<User> ranked = new ArrayList<>();
        for (User u : users.values()) {
            if (roll(u).earned > 0) {
                ranked.add(u);
            }
        }
        ranked.sort((a, b) -> a.earned != b.earned ? Long.compare(b.earned, a.earned) : a.uid.compareTo(b.uid));
        User me = byToken(bare(token).isEmpty() ? authHeader : token);
        JsonArray prizes = rules.getAsJsonArray("leaderboard_prizes");
        JsonArray top = new JsonArray();
        for (int i = 0; i < ranked.size() && i < 10; i++) {
            String name = ranked.get(i).name;
            JsonObject e = reply(0, null, "rank", i + 1, "account", (name.length() > 2 ? name.substring(0, 2) : name) + "***",
                    "prize", i < prizes.size() ? prizes.get(i).getAsDouble() : 0, "method", rules.get("leaderboard_method").getAsString());
            e.remove("code");
            top.add(e);
        }
        YearMonth month = YearMonth.now();
        long endsIn = month.plusMonths(1).atDay(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - now() / 1000;
        return reply(201, null, "enabled", rule("leaderboard_enabled"), "month", month.toString(), "ends_in", endsIn, "prizes", prizes.deepCopy(),
                "top", top, "my_rank", me == null ? 0 : ranked.indexOf(me) + 1, "total", ranked.size());
    }

    // ---- admin ----

    synchronized String userJson(String uid) {
        User u = user(uid);
        if (u == null) {
            return null;
        }
        JsonObject o = profile(u);
        o.addProperty("balance", u.balance);
        o.addProperty("earned", u.earned);
        o.addProperty("verified", u.verified);
        o.add("tokens", new Gson().toJsonTree(u.tokens));
        o.addProperty("spin_count", u.spinCount);
        o.addProperty("scratch_count", u.scratchCount);
        o.addProperty("shortlinks_done", u.slDone);
        o.addProperty("gate_completed", u.gateCompleted);
        o.addProperty("reward_claimed", u.rewardClaimed);
        o.addProperty("checkin_day", u.checkinDone);
        o.addProperty("last_checkin", String.valueOf(u.lastCheckin));
        return o.toString();
    }

    synchronized String set(Map<String, String> p) {
        User u = user(p.get("uid"));
        if (u == null) {
            return null;
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue();
            switch (e.getKey()) {
                case "balance": u.balance = Long.parseLong(v); break;
                case "earned": u.earned = Long.parseLong(v); break;
                case "verified": u.verified = v.equals("1"); break;
                case "spin_count": u.spinCount = Integer.parseInt(v); break;
                case "scratch_count": u.scratchCount = Integer.parseInt(v); break;
                case "gate_completed": u.gateCompleted = Integer.parseInt(v); break;
                case "reward_claimed": u.rewardClaimed = v.equals("1"); break;
                case "checkin_day": u.checkinDone = Integer.parseInt(v); break;
                default: break;
            }
        }
        if (p.containsKey("checkin_today") || p.containsKey("checkin_day")) {
            boolean todayDone = "1".equals(p.get("checkin_today"));
            u.lastCheckin = u.checkinDone == 0 ? null : todayDone ? today() : today().minusDays(1);
        }
        return userJson(u.uid);
    }
}
