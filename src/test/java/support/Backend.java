package support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The local backend (server.BackendServer) for tests. The server is loaded through the system class loader so one
 * instance serves the whole JVM, whatever class loader Robolectric runs the test in.
 */
public final class Backend {
    public static final int PORT = 8787;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    private Backend() {
    }

    /**
     * Starts the server unless the port already answers, then resets it to the seed. Also drops the cached Retrofit,
     * whose interceptor would otherwise read the preferences of an earlier test's activity.
     */
    public static synchronized void start() {
        if (!answers()) {
            call("start");
        }
        admin("reset");
        api.RetrofitProvider.retrofit = null;
    }

    /** Stops the server (whoever started it) and waits until the port is free. */
    public static synchronized void stop() {
        if (!answers()) {
            return;
        }
        admin("stop");
        for (int i = 0; answers() && i < 250; i++) {
            sleep();
        }
    }

    /**
     * Stops the backend and answers on its port with these responses, by path ("config", "user", ...), 404 for any
     * other: for answers the backend never gives. The test shuts the returned server down before it ends.
     */
    public static MockWebServer canned(Map<String, MockResponse> answers) {
        stop();
        MockWebServer web = new MockWebServer();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answers.getOrDefault(request.getRequestUrl().encodedPath().substring(1), new MockResponse().setResponseCode(404));
            }
        });
        try {
            web.start(InetAddress.getByName("127.0.0.1"), PORT);
        } catch (IOException e) {
            throw new AssertionError("canned server", e);
        }
        api.RetrofitProvider.retrofit = null;
        return web;
    }

    /** The OTP the server issued for this email at sign-up ("" if none). */
    public static String otp(String email) {
        return admin("otp?email=" + email).trim();
    }

    /** POSTs /admin/<pathAndQuery> and returns the body. */
    public static String admin(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + "admin/" + pathAndQuery).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().close();
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            if (c.getResponseCode() >= 400) {
                throw new AssertionError("admin " + pathAndQuery + " -> " + c.getResponseCode() + " " + out.toString("UTF-8"));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError("admin " + pathAndQuery, e);
        }
    }

    private static boolean answers() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", PORT), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void call(String method) {
        try {
            Class<?> server;
            try {
                server = Class.forName("server.BackendServer", true, ClassLoader.getSystemClassLoader());
            } catch (ClassNotFoundException e) {
                server = Class.forName("server.BackendServer");
            }
            server.getMethod(method, int.class).invoke(null, PORT);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("server." + method, e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
