package app.lottie;

import com.airbnb.lottie.utils.LogcatLogger;

import java.util.HashSet;

/** Lottie's LogcatLogger; a holds the messages already logged. */
public class c_2 extends LogcatLogger {
    public static final HashSet<String> a = new HashSet<>();
}
