package app.reward.ui;

/**
 * Process-wide settings and screen state. The backend address comes from the
 * "rewardapp.server" system property and must end in "/".
 */
public final class AppConfig {

    public static final String serverUrl = System.getProperty("rewardapp.server", "http://127.0.0.1:8787/");
    public static boolean checkVpn;
    public static int rangeStart;
    public static int rangeEnd;
    public static String toolbarTitle = "";
    public static int selectedPosition;
    public static boolean offerCompleted;
}
