package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.reward.ui.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;

/** Rules of the local backend that the app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.BASE + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
    }

    private static JsonObject user(String name, String email, String password, int action, String token) throws IOException {
        String data = AppUtils.buildRequest(name, email, password, "", "", action, 0, token, 1);
        return post("user", "data=" + URLEncoder.encode(data, "UTF-8"));
    }

    @Test
    public void signUpNeedsAFreeEmailAndTheOtpBeforeLogin() throws IOException {
        assertEquals(409, user("Demo", "demo@example.com", "x", 0, "").get("code").getAsInt());
        assertEquals(201, user("New", "new@example.com", "pw1234", 0, "").get("code").getAsInt());
        assertEquals(403, user("", "new@example.com", "pw1234", 1, "").get("code").getAsInt());
        assertEquals(400, post("otp/verify", "email=new@example.com&otp=000000x").get("code").getAsInt());

        String otp = Backend.otp("new@example.com");
        assertEquals(201, post("otp/verify", "email=new@example.com&otp=" + otp).get("code").getAsInt());
        assertEquals(401, user("", "new@example.com", "wrong", 1, "").get("code").getAsInt());
        JsonObject login = user("", "new@example.com", "pw1234", 1, "");

        assertEquals(201, login.get("code").getAsInt());
        String salt = login.getAsJsonObject("user").get("salt").getAsString();
        String token = new String(Base64.decode(login.get("WkdWMmFXTmxYMmxr").getAsString(), Base64.DEFAULT), StandardCharsets.UTF_8).replace(salt, "");
        JsonObject session = user("", "", "", 2, "Bearer " + token);
        assertEquals("new@example.com", session.getAsJsonObject("user").get("email").getAsString());
        assertEquals(401, user("", "", "", 2, "Bearer " + token + "x").get("code").getAsInt());
    }

    @Test
    public void rewardsCreditWalletAndMonthOnceWhileDebitsNeedTheBalance() throws IOException {
        assertEquals(400, post("spin/claim", "user_id=1&coins=7").get("code").getAsInt());
        assertEquals(201, post("spin/claim", "user_id=1&coins=10").get("code").getAsInt());
        assertEquals(201, post("checkin/claim", "user_id=1").get("code").getAsInt());
        assertEquals(409, post("checkin/claim", "user_id=1").get("code").getAsInt());
        assertEquals(402, post("redeem", "user_id=2&item_id=i1&account=a@b.c").get("code").getAsInt());

        JsonObject state = JsonParser.parseString(Backend.admin("user?uid=1")).getAsJsonObject();
        assertEquals(1000 + 10 + 10, state.get("balance").getAsLong());
        assertEquals(300 + 10 + 10, state.get("earned").getAsLong());
        assertTrue(post("redeem", "user_id=1&item_id=i1&account=a@b.c").get("balance").getAsString().equals("20"));
    }
}
