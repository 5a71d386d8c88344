/*
 * Builds the leaderboard's spotlight steps in a fixed order and starts one tour on the fragment.
 * The podium step is added only when podiumShown is set, then the prize pool, then the user's
 * card. The card carries a rank badge coloured by the rank's style when myRank is positive. The
 * created tour is stored in fragment.tour, which keeps a second run from starting another.
 */
package app.leaderboard;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.LeaderboardResponse;

import java.util.ArrayList;

import app.reward.ui.SpotlightTour;
import app.reward.ui.TourCompleteTask;
import app.reward.ui.TourIntroAndDoneTask;
import app.reward.ui.TourIntroTask;
import app.rewards.ui.DialogNavClickListener;

/** Starts the leaderboard tour: the podium (when shown), the prize pool and the user's card. */
public final class TourStarter implements Runnable {
    public final LeaderboardFragment fragment;
    public final LeaderboardResponse resp;
    public final int myRank;
    public final boolean podiumShown;

    public TourStarter(LeaderboardFragment fragment, LeaderboardResponse resp, int myRank, boolean podiumShown) {
        this.fragment = fragment;
        this.resp = resp;
        this.myRank = myRank;
        this.podiumShown = podiumShown;
    }

    @Override
    public void run() {
        // It returns when the fragment is unavailable or a tour already exists. Without this check
        // a repeated post would stack a second tour over the first.
        if (fragment.isUnavailable() || fragment.tour != null) return;
        // Density turns the dp sizes below into pixels. For example, 28 dp at density 2.75 gives
        // 77 px.
        float dp = fragment.getResources().getDisplayMetrics().density;
        ArrayList<SpotlightTour.SpotlightStep> steps = new ArrayList<>();
        // When the podium is hidden, the tour has only two steps: pool and card.
        if (podiumShown) {
            steps.add(new SpotlightTour.SpotlightStep(fragment.binding.podium, 28 * dp, R.drawable.ic_lucide_trophy,
                    fragment.getString(R.string.lb_tour_podium_title), fragment.getString(R.string.lb_tour_podium_body)));
        }
        steps.add(new SpotlightTour.SpotlightStep(fragment.binding.tvPool, 20 * dp, R.drawable.ic_lucide_sparkles,
                fragment.getString(R.string.lb_tour_pool_title), fragment.getString(R.string.lb_tour_pool_body)));
        SpotlightTour.SpotlightStep me = new SpotlightTour.SpotlightStep(fragment.binding.myCard, 24 * dp,
                R.drawable.ic_lucide_wallet, fragment.getString(R.string.lb_tour_me_title), fragment.getString(R.string.lb_tour_me_body));
        // A rank of zero or below leaves the card step without a badge. For rank 3 the badge reads
        // "#3" and takes the primary colour of styleForRank(3).
        if (myRank > 0) {
            me.badgeText = "#" + myRank;
            me.badgeColor = fragment.resolveColor(LeaderboardFragment.styleForRank(myRank).primaryColor);
        }
        steps.add(me);
        // The steps run in list order, and the accent colour comes from auth_primary.
        fragment.tour = SpotlightTour.create(fragment.requireActivity(), steps, fragment.resolveColor(R.color.auth_primary),
                null, new TourIntroTask(), new TourCompleteTask(), new TourIntroAndDoneTask());
        // The got_it view must exist in tourView, or findViewById returns null and this line
        // throws.
        fragment.tour.tourView.findViewById(R.id.got_it).setOnClickListener(new DialogNavClickListener(fragment.tour, 6));
    }
}
