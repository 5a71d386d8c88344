/*
 * Retrofit callback that, in its kind-0 form, turns the monthly leaderboard reply into the
 * LeaderboardFragment's views: month label, prize pool, countdown, podium, rank rows, the user's
 * own card and a delayed tour start. Any other kind passes the response or failure on to a Kotlin
 * CancellableContinuation, so a coroutine can await the call. The no-arg form instead holds an
 * ArrayList of TrimPathContent, which drawSegments applies to a Path. kind and target are set once
 * in a constructor, and kind decides how target is cast. A mismatched pair therefore fails with
 * ClassCastException at the first cast.
 */
package app.leaderboard;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.LeaderboardResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import kotlinx.coroutines.CancellableContinuation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import views.ViewFinder;

// Kind 0 handles the monthly leaderboard response for a LeaderboardFragment,
// any other kind resumes a continuation; the no-arg form holds a list of
// trim-path segments.
public final class LeaderboardCallback implements Callback {
    /**
     * Selects the branch in onResponse and onFailure: 0 means target is a LeaderboardFragment, any other value
     * means target is cast to CancellableContinuation and resumed. The no-arg constructor sets 1 with an ArrayList
     * target.
     */
    public final int kind;
    /**
     * Receiver chosen by kind: a LeaderboardFragment for kind 0, a CancellableContinuation for any
     * other two-argument kind, or the ArrayList made by the no-arg constructor.
     */
    public final Object target;

    /**
     * The pair must agree: kind 0 with a target that is not a LeaderboardFragment, or another kind
     * with a target that is not a continuation, throws ClassCastException when the reply arrives.
     */
    public LeaderboardCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only valid for the no-arg form, whose target is an ArrayList. Segments are applied from last
     * to first, skipping null and hidden ones. Start and end are divided by 100 and offset by 360,
     * so 25 becomes 0.25 and 90 becomes 0.25.
     */
    public void drawSegments(Path outPath) {
        ArrayList segments = (ArrayList) this.target;
        // Walks backwards, so the last added segment is applied first; every call works on the
        // same outPath, so each later segment acts on the path the earlier ones left.
        for (int i = segments.size() - 1; i >= 0; i--) {
            TrimPathContent segment = (TrimPathContent) segments.get(i);
            if (segment != null && !segment.isHidden()) {
                // Start and end are percentages and offset is degrees; dividing turns all three
                // into fractions of the path.
                Utils.applyTrimPathIfNeeded(outPath,
                        segment.getStart().getValue() / 100.0f,
                        segment.getEnd().getValue() / 100.0f,
                        segment.getOffset().getValue() / 360.0f);
            }
        }
    }

    @Override
    public void onResponse(Call apiCall, Response result) {
        // Only kind 0 falls through to the fragment code below; the default branch hands the whole
        // Response, not its body, to the continuation and returns.
        switch (this.kind) {
            case 0:
                break;
            default:
                ((CancellableContinuation) this.target).resumeWith(result);
                return;
        }
        LeaderboardFragment fragment = (LeaderboardFragment) this.target;
                // The request is asynchronous, so by the time it returns the view may be destroyed
                // (binding null) or the fragment detached; everything below dereferences binding.
                if (fragment.isUnavailable()) return;
                // body() is read before the success check, so resp can be null here; that case is
                // caught by the condition below.
                LeaderboardResponse resp = (LeaderboardResponse) result.body();
                // Only code 201 counts as loaded. A false result.isSuccessful(), a null body or any other
                // code shows the generic error and nothing else is bound.
                if (!result.isSuccessful() || resp == null || resp.getCode() != 201) {
                    fragment.showState(R.drawable.ic_lucide_sparkles,
                            fragment.getString(R.string.something_went_wrong));
                    return;
                }

                // Loaded: show the period state and reveal the podium stage.
                fragment.binding.pb.setVisibility(View.GONE);
                // "yyyy-MM" from the API becomes "MMMM yyyy"; unparsable values are shown as they are.
                String month = resp.getMonth();
                // If getMonth returns null, parse throws, and the catch replaces the label with an
                // empty string; text that is not null but does not parse stays unchanged.
                try {
                    // Input is read with Locale.US so digits are parsed the same on every device,
                    // while output uses the default locale, so the month name follows the user's
                    // language.
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
                    month = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(inputFormat.parse(month));
                } catch (Exception e) {
                    if (month == null) {
                        month = "";
                    }
                }
                fragment.binding.tvMonth.setText(month);
                // The pool is the sum of every prize, with a null list or null entries counted as
                // 0: prizes 50, null and 25.5 give 75.5, which formatPrize shows as $75.50.
                double pool = 0;
                if (resp.getPrizes() != null) {
                    for (Double prize : resp.getPrizes()) {
                        pool += prize == null ? 0 : prize;
                    }
                }
                fragment.binding.tvPool.setText(fragment.getString(R.string.lb_total_prizes, LeaderboardFragment.formatPrize(pool)));

                // A paused board hides the countdown and swaps the podium area for the paused
                // state, but the month and pool labels set above stay shown. The user card and the
                // tour are skipped.
                if (!resp.isEnabled()) {
                    fragment.binding.tvEnds.setVisibility(View.GONE);
                    fragment.showState(R.drawable.ic_lucide_timer, fragment.getString(R.string.lb_paused));
                    return;
                }

                // endsIn is treated as seconds: 200000 gives 2 days (200000 / 86400) and 7 hours
                // (27200 / 3600, truncated).
                long endsIn = resp.getEndsIn();
                fragment.binding.tvEnds.setText(fragment.getString(R.string.lb_ends_in,
                        fragment.getString(R.string.lb_days_hours, (int) (endsIn / 86400), (int) ((endsIn % 86400) / 3600))));
                fragment.binding.tvEnds.setVisibility(View.VISIBLE);

                // myRank is compared with entry ranks for the you markers; in the card below, a
                // value below 1 counts as unranked.
                int myRank = resp.getMyRank();
                List<LeaderboardResponse.LeaderboardEntry> rows = resp.getTop();
                // Podium and rows are bound only when the top list has entries. Otherwise the
                // empty state is shown, but the user's card further down is still bound.
                if (rows != null && !rows.isEmpty()) {
                    fragment.binding.stateBox.setVisibility(View.GONE);
                    // findRank matches by rank value, not list position, so a missing place gives
                    // null and bindPodiumSlot draws an empty slot.
                    fragment.bindPodiumSlot(fragment.binding.podium1, LeaderboardFragment.findRank(1, rows), 1, myRank);
                    fragment.bindPodiumSlot(fragment.binding.podium2, LeaderboardFragment.findRank(2, rows), 2, myRank);
                    fragment.bindPodiumSlot(fragment.binding.podium3, LeaderboardFragment.findRank(3, rows), 3, myRank);
                    fragment.binding.podiumWrap.setVisibility(View.VISIBLE);

                    // Runs once the podium has been laid out.
                    fragment.binding.podium.post(new com.applovin.impl.adview.PodiumEntrance(fragment, 17));

                    // Ranks 4 and below are listed as rows under the podium.
                    fragment.binding.rows.removeAllViews();
                    // Ranks 1-3 are skipped because the podium already shows them; the other rows
                    // keep the order of the response list.
                    for (LeaderboardResponse.LeaderboardEntry item : rows) {
                        if (item.getRank() < 4) continue;
                        // Inflated with attachToRoot false, so the row joins the list only after
                        // all its views are found and filled.
                        View rowView = fragment.getLayoutInflater().inflate(R.layout.item_lb_row, fragment.binding.rows, false);
                        LinearLayout rowLayout = (LinearLayout) rowView;
                        // missingId always holds the id being looked up, so the exception below
                        // names the first view the row layout lacks.
                        int missingId = R.id.tv_account;
                        TextView accountView = (TextView) ViewFinder.find(R.id.tv_account, rowView);
                        if (accountView != null) {
                            missingId = R.id.tv_method;
                            TextView methodView = (TextView) ViewFinder.find(R.id.tv_method, rowView);
                            if (methodView != null) {
                                missingId = R.id.tv_prize;
                                TextView prizeView = (TextView) ViewFinder.find(R.id.tv_prize, rowView);
                                if (prizeView != null) {
                                    missingId = R.id.tv_rank;
                                    TextView rankView = (TextView) ViewFinder.find(R.id.tv_rank, rowView);
                                    if (rankView != null) {
                                        missingId = R.id.tv_you;
                                        View youView = (TextView) ViewFinder.find(R.id.tv_you, rowView);
                                        if (youView != null) {
                                            boolean isMe = item.getRank() == myRank;
                                            rankView.setText(String.valueOf(item.getRank()));
                                            accountView.setText(item.getAccount());
                                            methodView.setText(item.getMethod());
                                            // getMethod is dereferenced, so a null method throws
                                            // NullPointerException; an empty one hides the method
                                            // view.
                                            methodView.setVisibility(item.getMethod().isEmpty() ? View.GONE : View.VISIBLE);
                                            prizeView.setText(LeaderboardFragment.formatPrize(item.getPrize()));
                                            youView.setVisibility(isMe ? View.VISIBLE : View.GONE);
                                            if (isMe) {
                                                // Highlight the current user's rank.
                                                GradientDrawable rankBadge = new GradientDrawable();
                                                // 12dp in pixels: at density 2 the radius is 24 px.
                                                rankBadge.setCornerRadius(fragment.getResources().getDisplayMetrics().density * 12f);
                                                rankBadge.setColor(fragment.resolveColor(R.color.auth_primary));
                                                rankView.setBackground(rankBadge);
                                                rankView.setTextColor(Color.WHITE);
                                            }
                                            fragment.binding.rows.addView(rowLayout);
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup returned null; it stops the whole bind, so
                        // the remaining rows and the user card stay unbound.
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(rowView.getResources().getResourceName(missingId)));
                    }
                    // The card is hidden when every entry had rank 1-3 and no row was added.
                    fragment.binding.rowsCard.setVisibility(fragment.binding.rows.getChildCount() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    fragment.showState(R.drawable.ic_lucide_sparkles, fragment.getString(R.string.lb_empty));
                }

                // "Your position" card: places 1-5 get their tier colors (inner
                // fill, ring and text), every other rank and no rank the plain card.
                List<Double> prizes = resp.getPrizes();
                // Density converts the dp sizes below to pixels; at density 3, 12dp is 36 px and
                // 18dp is 54 px.
                float dp = fragment.getResources().getDisplayMetrics().density;
                GradientDrawable iconBox = new GradientDrawable();
                iconBox.setCornerRadius(12f * dp);
                // styleForRank gives gold, silver and bronze for 1-3 and greenStyle for 4 and 5,
                // so places 4 and 5 share one tier.
                if (myRank >= 1 && myRank <= 5) {
                    LeaderboardFragment.StyleSpec style = LeaderboardFragment.styleForRank(myRank);
                    int textColor = style.textColor;
                    GradientDrawable myBox = new GradientDrawable();
                    myBox.setCornerRadius(18f * dp);
                    myBox.setColor(fragment.resolveColor(style.backgroundColor));
                    // Stroke width is 1.5dp rounded to whole pixels: at density 2.75 it is 4.125,
                    // so 4 px.
                    myBox.setStroke(Math.round(1.5f * dp), fragment.resolveColor(style.strokeColor));
                    fragment.binding.myCard.setBackground(myBox);
                    // Inner icon: solid tier color, white glyph.
                    iconBox.setColor(fragment.resolveColor(style.primaryColor));
                    // Crown for rank 1, medal for 2 and 3, award for 4 and 5.
                    fragment.binding.myIcon.setImageResource(myRank == 1
                            ? R.drawable.ic_lucide_crown
                            : (myRank <= 3 ? R.drawable.ic_lucide_medal : R.drawable.ic_lucide_award));
                    fragment.binding.myIcon.setColorFilter(Color.WHITE);
                    fragment.binding.tvMyRank.setText(fragment.getString(R.string.lb_my_rank, myRank));
                    fragment.binding.tvMyRank.setTextColor(fragment.resolveColor(textColor));
                    // The prize is read by list position at index myRank - 1; a shorter list or a
                    // null entry gives 0, so rank 4 with only three prizes shows $0.
                    double myPrize = (prizes != null && prizes.size() >= myRank && prizes.get(myRank - 1) != null)
                            ? prizes.get(myRank - 1) : 0;
                    fragment.binding.tvMySub.setText(fragment.getString(R.string.lb_my_sub_win, LeaderboardFragment.formatPrize(myPrize)));
                    fragment.binding.tvMySub.setTextColor(fragment.resolveColor(textColor));
                    fragment.binding.tvMySub.setAlpha(0.85f);
                } else {
                    fragment.binding.myCard.setBackgroundResource(R.drawable.bg_lb_card);
                    iconBox.setColor(fragment.resolveColor(R.color.auth_tint));
                    fragment.binding.myIcon.setColorFilter(fragment.resolveColor(R.color.auth_link));
                    fragment.binding.tvMyRank.setTextColor(fragment.resolveColor(R.color.auth_text));
                    fragment.binding.tvMySub.setTextColor(fragment.resolveColor(R.color.auth_text_secondary));
                    fragment.binding.tvMySub.setAlpha(1f);
                    // Ranks above 5 get the climb prompt; zero or negative myRank takes the
                    // unranked branch.
                    if (myRank > 5) {
                        fragment.binding.myIcon.setImageResource(R.drawable.ic_lucide_trending_up);
                        fragment.binding.tvMyRank.setText(fragment.getString(R.string.lb_my_rank, myRank));
                        fragment.binding.tvMySub.setText(R.string.lb_my_sub_climb);
                    } else {
                        fragment.binding.myIcon.setImageResource(R.drawable.ic_lucide_wallet);
                        fragment.binding.tvMyRank.setText(R.string.lb_my_unranked);
                        fragment.binding.tvMySub.setText(R.string.lb_my_none);
                    }
                }
                fragment.binding.myIconBox.setBackground(iconBox);
                fragment.binding.myCard.setVisibility(View.VISIBLE);

                // Until the tour has been completed, start it after a short delay.
                if (!App.settings.getBoolean("lb_tour_done")) {
                    // Same test as the podium branch above, recomputed here; it only sets the
                    // delay, 1250 ms with a podium and 400 ms without.
                    boolean podiumShown = rows != null && !rows.isEmpty();
                    fragment.binding.root.postDelayed(
                            new TourStarter(fragment, resp, myRank, podiumShown),
                            podiumShown ? 1250 : 400);
                }
    }

    @Override
    public void onFailure(Call apiCall, Throwable t) {
        // Failure path. Other kinds resume target with t passed through ResultKt.createFailure.
        switch (this.kind) {
            // Kind 0 shows the generic error state; other kinds resume the continuation with a
            // failed Result wrapping t, so the waiting coroutine gets t thrown back to it.
            case 0:
                break;
            default:
                ((CancellableContinuation) this.target).resumeWith(kotlin.ResultKt.createFailure(t));
                return;
        }
        LeaderboardFragment fragment = (LeaderboardFragment) this.target;
                // The same guard as in onResponse; a reply that arrives after the view is
                // destroyed is dropped.
                if (fragment.isUnavailable()) return;
                fragment.showState(R.drawable.ic_lucide_sparkles, fragment.getString(R.string.something_went_wrong));
    }

    /**
     * Builds the trim-path holder with an empty ArrayList; drawSegments does nothing until
     * segments are added to target.
     */
    public LeaderboardCallback() {
        this.kind = 1;
        this.target = new ArrayList();
    }
}
