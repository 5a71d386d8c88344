package app.lottie;

import android.util.Log;

import java.util.HashSet;

public final class LottieLog {

    public static final LottieLogcatLogger logger = new LottieLogcatLogger();

    public static void init() {
    }

    /**
     * Each distinct message is logged at most once; the set LottieLogcatLogger.loggedMessages is
     * shared by both overloads and grows with every new message.
     */
    public static void warnOnce(String message) {
        HashSet loggedMessages = LottieLogcatLogger.loggedMessages;
        if (!loggedMessages.contains(message)) {
            Log.w("LOTTIE", message, null);
            loggedMessages.add(message);
        }
    }

    public static void warnOnce(String message, Throwable throwable) {
        HashSet loggedMessages = LottieLogcatLogger.loggedMessages;
        if (!loggedMessages.contains(message)) {
            Log.w("LOTTIE", message, throwable);
            loggedMessages.add(message);
        }
    }
}
