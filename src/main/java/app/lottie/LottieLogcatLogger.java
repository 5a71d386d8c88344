package app.lottie;

import com.airbnb.lottie.utils.LogcatLogger;

import java.util.HashSet;

/** Lottie's LogcatLogger; loggedMessages holds the messages already logged. */
public class LottieLogcatLogger extends LogcatLogger {
    public static final HashSet<String> loggedMessages = new HashSet<>();
}
