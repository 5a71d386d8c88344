package app.reward.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import com.bradarix.rewardapp.R;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.Locale;

import app.leaderboard.CategoryFragment;

public final class AppUtils {

    /**
     * The one request the user and task calls send: its nine slots as plain JSON. The action
     * code says what the server does (0 sign-up, 1 email login, 3 Google login, 7 web offers,
     * 8 video offers, 15 refresh the user).
     */
    public static String buildRequest(String name, String email, String password, String phone, String device, int action, int type, String token, int version) {
        JsonObject request = new JsonObject();
        request.addProperty("name", name);
        request.addProperty("email", email);
        request.addProperty("password", password);
        request.addProperty("phone", phone);
        request.addProperty("device", device);
        request.addProperty("action", action);
        request.addProperty("type", type);
        request.addProperty("token", token);
        request.addProperty("version", version);
        return request.toString();
    }

    /** MD5 of the device id, as hex. */
    public static String hashDeviceId(String deviceId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(deviceId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session key the server sends is Base64 of the token followed by the user's salt. */
    public static String decode(String key) {
        return new String(Base64.decode(key, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static AlertDialog createLoadingDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(new ProgressBar(context))
                .setCancelable(false)
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        return dialog;
    }

    /** A dialog whose layout holds the message (R.id.txt) and its button (R.id.close). */
    public static AlertDialog createMessageDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setView(LayoutInflater.from(context).inflate(R.layout.dialog_message, null))
                .create();
    }

    /** Shows a short message; kind is "success", "warning" or "error". */
    public static void showMessage(Context context, String kind, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static String formatNumber(long value) {
        return NumberFormat.getIntegerInstance(Locale.US).format(value);
    }

    /** Milliseconds as h:mm:ss, or m:ss under an hour. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, (millis + 999) / 1000);
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static void openCustomTab(Activity activity, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.build().launchUrl(activity, Uri.parse(url));
    }

    /** The home page that fragments opened into the container return to. */
    public static Fragment newHomeFragment() {
        return new CategoryFragment();
    }
}
