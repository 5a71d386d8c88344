/*
 * Wraps one private SharedPreferences file with typed getters that return "", 0 or false for a
 * missing key, and setters that each write one key through apply(), so the new value is readable
 * at once while the disk write happens later. saveLogin writes nine login fields in a single edit,
 * and getToken and getUserId read two of them back.
 */
package app.reward.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the "com.bradarix.rewardapp_ap" preferences that other classes
 * also read directly.
 */
public final class PreferenceStore {

    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        // MODE_PRIVATE limits the file to this app.
        this.preferences = context.getSharedPreferences("com.bradarix.rewardapp_ap", Context.MODE_PRIVATE);
    }

    public final String getString(String key) {
        return preferences.getString(key, "");
    }

    public final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public final int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Takes the value before the key, the reverse of the other setters; since the types differ,
     * swapped arguments fail to compile.
     */
    public final void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public final boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final String getToken() {
        return getString("token");
    }

    public final String getUserId() {
        return getString("user_id");
    }

    /** Null leaves the system default; "yes" in any letter case means dark. */
    public final String getDarkMode() {
        // Passes null instead of the "" default used by getString, so an unset value can be told
        // apart from an empty one.
        return preferences.getString("dark_mode", null);
    }

    /** Whether a reward is granted when no ad could be shown (the config's ad_not_load_credit). */
    public final boolean canSkipAd() {
        // Any stored value other than 1, including a missing key read as 0, gives false.
        return getInt("ad_not_load_credit") == 1;
    }

    /**
     * One editor for all nine fields, so they are applied together; a null value removes its key.
     */
    public final void saveLogin(String id, String email, String phone, String image, String name, String password, String referCode, String type, String token) {
        preferences.edit()
                .putString("user_id", id)
                .putString("email", email)
                .putString("phone", phone)
                .putString("PROFILE", image)
                .putString("name", name)
                .putString("password", password)
                .putString("refer_code", referCode)
                .putString("type", type)
                .putString("token", token)
                .apply();
    }
}
