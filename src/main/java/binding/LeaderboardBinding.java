/*
 * Holds the leaderboard screen's views as final fields set once by the constructor. It looks
 * nothing up itself, so whoever builds it must pass every view in the constructor's order.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** Views of fragment_leaderboard. */
public final class LeaderboardBinding {
    public final RelativeLayout root;
    public final RelativeLayout back;
    public final LinearLayout myCard;
    public final ImageView myIcon;
    public final FrameLayout myIconBox;
    public final ProgressBar pb;
    public final LinearLayout podium;
    /**
     * Each of the three podium slots wraps one included layout, built separately through
     * PodiumBinding.bind.
     */
    public final PodiumBinding podium1;
    public final PodiumBinding podium2;
    public final PodiumBinding podium3;
    public final LinearLayout podiumWrap;
    public final LinearLayout rows;
    public final LinearLayout rowsCard;
    public final ScrollView scroll;
    public final FrameLayout stage;
    public final LinearLayout stateBox;
    public final ImageView stateIcon;
    public final TextView tvEnds;
    public final TextView tvMonth;
    public final TextView tvMyRank;
    public final TextView tvMySub;
    public final TextView tvPool;
    public final TextView tvState;

    /**
     * Twenty-three parameters with runs of the same type, such as the six TextViews tvEnds through
     * tvState, so swapped arguments compile without error; keep call sites in this exact order.
     */
    public LeaderboardBinding(RelativeLayout root, RelativeLayout back, LinearLayout myCard, ImageView myIcon,
            FrameLayout myIconBox, ProgressBar pb, LinearLayout podium, PodiumBinding podium1, PodiumBinding podium2,
            PodiumBinding podium3, LinearLayout podiumWrap, LinearLayout rows, LinearLayout rowsCard, ScrollView scroll,
            FrameLayout stage, LinearLayout stateBox, ImageView stateIcon, TextView tvEnds, TextView tvMonth,
            TextView tvMyRank, TextView tvMySub, TextView tvPool, TextView tvState) {
        // Each argument is stored as given; a null is not checked here and fails only when that
        // field is used.
        this.root = root;
        this.back = back;
        this.myCard = myCard;
        this.myIcon = myIcon;
        this.myIconBox = myIconBox;
        this.pb = pb;
        this.podium = podium;
        this.podium1 = podium1;
        this.podium2 = podium2;
        this.podium3 = podium3;
        this.podiumWrap = podiumWrap;
        this.rows = rows;
        this.rowsCard = rowsCard;
        this.scroll = scroll;
        this.stage = stage;
        this.stateBox = stateBox;
        this.stateIcon = stateIcon;
        this.tvEnds = tvEnds;
        this.tvMonth = tvMonth;
        this.tvMyRank = tvMyRank;
        this.tvMySub = tvMySub;
        this.tvPool = tvPool;
        this.tvState = tvState;
    }
}
