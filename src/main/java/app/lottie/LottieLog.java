package app.lottie;

import android.util.Log;

import app.lottie.c_2;

import java.util.HashSet;

public final class LottieLog {

    public static final c_2 logger = new c_2();

    public static void init() {
    }

    /**
     * Each distinct message is logged at most once; the set c_2.a is shared by both overloads and
     * grows with every new message.
     */
    public static void warnOnce(String message) {
        HashSet hashSet = c_2.a;
        if (!hashSet.contains(message)) {
            Log.w("LOTTIE", message, null);
            hashSet.add(message);
        }
    }

    public static void warnOnce(String message, Throwable throwable) {
        HashSet hashSet = c_2.a;
        if (!hashSet.contains(message)) {
            Log.w("LOTTIE", message, throwable);
            hashSet.add(message);
        }
    }
}
