/*
 * Holds one constant string, TAG, set to "RewardApp".
 */
package app.reward.ui;

public final class AppConstants {

    public static final String TAG = "RewardApp";
}
