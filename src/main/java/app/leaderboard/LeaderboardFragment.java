/*
 * Fragment for the monthly leaderboard screen. onCreateView inflates the layout, checks every
 * required view, builds the LeaderboardBinding, marks the visit, sets up back handling and
 * enqueues the monthly request. A kind-0 LeaderboardCallback later fills the views from the reply.
 * The static helpers findRank, styleForRank and formatPrize, and the instance methods
 * bindPodiumSlot, resolveColor, showState and isUnavailable, are what that callback calls to
 * render. binding is the shared state: it is set in onCreateView and cleared in onDestroyView, and
 * isUnavailable tells late callers the view is gone.
 */
package app.leaderboard;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.LeaderboardResponse;

import java.util.List;
import java.util.Locale;

import api.ApiService;
import api.RetrofitProvider;
import binding.LeaderboardBinding;
import binding.PodiumBinding;
import app.reward.ui.SpotlightTour;
import retrofit2.Retrofit;
import views.ViewFinder;

/** Monthly ranking board. */
public class LeaderboardFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView; code that runs after the request
     * returns must check isUnavailable before using it.
     */
    public LeaderboardBinding binding;

    /**
     * If set, it is dismissed and cleared in onDestroyView before binding is dropped.
     */
    public SpotlightTour tour;

    /**
     * Tier for rank 1. Every field is a resource id, resolved later through resolveColor or
     * setBackgroundResource.
     */
    public static final StyleSpec goldStyle = new StyleSpec(R.color.lb_gold,
            R.color.lb_gold_bg, R.color.lb_gold_stroke, R.color.lb_gold_text,
            R.drawable.bg_lb_ped_gold);
    public static final StyleSpec silverStyle = new StyleSpec(R.color.lb_silver,
            R.color.lb_silver_bg, R.color.lb_silver_stroke, R.color.lb_silver_text,
            R.drawable.bg_lb_ped_silver);
    public static final StyleSpec bronzeStyle = new StyleSpec(R.color.lb_bronze,
            R.color.lb_bronze_bg, R.color.lb_bronze_stroke, R.color.lb_bronze_text,
            R.drawable.bg_lb_ped_bronze);

    /**
     * Has no pedestal drawable (0). The callback binds podium slots only for ranks 1-3, so this
     * style never reaches bindPodiumSlot.
     */
    public static final StyleSpec greenStyle = new StyleSpec(R.color.auth_primary,
            R.color.lb_green_bg, R.color.lb_green_stroke, R.color.lb_green_text, 0);
    /**
     * Rank digit colors for podium places 1-3, indexed by rank - 1. These are literal ARGB values,
     * not resource ids, so bindPodiumSlot passes them straight to setTextColor without
     * resolveColor.
     */
    public static final int[] rankColors = { 0xFF6B4200, 0xFF3A4350, 0xFF5E2F0C };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is checked in layout order. missingId always holds the id being
        // checked, so the exception names the first one missing. layout_toolbar and tv_hero_title
        // are checked but not kept.
        View rootView = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        int missingId = R.id.back;
        RelativeLayout back = (RelativeLayout) ViewFinder.find(R.id.back, rootView);
        if (back != null) {
            missingId = R.id.layout_toolbar;
            if ((RelativeLayout) ViewFinder.find(R.id.layout_toolbar, rootView) != null) {
                missingId = R.id.my_card;
                LinearLayout myCard = (LinearLayout) ViewFinder.find(R.id.my_card, rootView);
                if (myCard != null) {
                    missingId = R.id.my_icon;
                    ImageView myIcon = (ImageView) ViewFinder.find(R.id.my_icon, rootView);
                    if (myIcon != null) {
                        missingId = R.id.my_icon_box;
                        FrameLayout myIconBox = (FrameLayout) ViewFinder.find(R.id.my_icon_box, rootView);
                        if (myIconBox != null) {
                            missingId = R.id.pb;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.find(R.id.pb, rootView);
                            if (progressBar != null) {
                                missingId = R.id.podium;
                                LinearLayout podium = (LinearLayout) ViewFinder.find(R.id.podium, rootView);
                                if (podium != null) {
                                    missingId = R.id.podium1;
                                    View podium1 = ViewFinder.find(R.id.podium1, rootView);
                                    if (podium1 != null) {
                                        // Each podium slot is wrapped in a PodiumBinding as soon
                                        // as it is found, before the remaining lookups run.
                                        PodiumBinding podiumBinding1 = PodiumBinding.bind(podium1);
                                        missingId = R.id.podium2;
                                        View podium2 = ViewFinder.find(R.id.podium2, rootView);
                                        if (podium2 != null) {
                                            PodiumBinding podiumBinding2 = PodiumBinding.bind(podium2);
                                            missingId = R.id.podium3;
                                            View podium3 = ViewFinder.find(R.id.podium3, rootView);
                                            if (podium3 != null) {
                                                PodiumBinding podiumBinding3 = PodiumBinding.bind(podium3);
                                                missingId = R.id.podium_wrap;
                                                LinearLayout podiumWrap = (LinearLayout) ViewFinder.find(R.id.podium_wrap, rootView);
                                                if (podiumWrap != null) {
                                                    missingId = R.id.rows;
                                                    LinearLayout rows = (LinearLayout) ViewFinder.find(R.id.rows, rootView);
                                                    if (rows != null) {
                                                        missingId = R.id.rows_card;
                                                        LinearLayout rowsCard = (LinearLayout) ViewFinder.find(R.id.rows_card, rootView);
                                                        if (rowsCard != null) {
                                                            missingId = R.id.scroll;
                                                            ScrollView scrollView = (ScrollView) ViewFinder.find(R.id.scroll, rootView);
                                                            if (scrollView != null) {
                                                                missingId = R.id.stage;
                                                                FrameLayout stage = (FrameLayout) ViewFinder.find(R.id.stage, rootView);
                                                                if (stage != null) {
                                                                    missingId = R.id.state_box;
                                                                    LinearLayout stateBox = (LinearLayout) ViewFinder.find(R.id.state_box, rootView);
                                                                    if (stateBox != null) {
                                                                        missingId = R.id.state_icon;
                                                                        ImageView stateIcon = (ImageView) ViewFinder.find(R.id.state_icon, rootView);
                                                                        if (stateIcon != null) {
                                                                            missingId = R.id.tv_ends;
                                                                            TextView tvEnds = (TextView) ViewFinder.find(R.id.tv_ends, rootView);
                                                                            if (tvEnds != null) {
                                                                                missingId = R.id.tv_hero_title;
                                                                                if ((TextView) ViewFinder.find(R.id.tv_hero_title, rootView) != null) {
                                                                                    missingId = R.id.tv_month;
                                                                                    TextView tvMonth = (TextView) ViewFinder.find(R.id.tv_month, rootView);
                                                                                    if (tvMonth != null) {
                                                                                        missingId = R.id.tv_my_rank;
                                                                                        TextView tvMyRank = (TextView) ViewFinder.find(R.id.tv_my_rank, rootView);
                                                                                        if (tvMyRank != null) {
                                                                                            missingId = R.id.tv_my_sub;
                                                                                            TextView tvMySub = (TextView) ViewFinder.find(R.id.tv_my_sub, rootView);
                                                                                            if (tvMySub != null) {
                                                                                                missingId = R.id.tv_pool;
                                                                                                TextView tvPool = (TextView) ViewFinder.find(R.id.tv_pool, rootView);
                                                                                                if (tvPool != null) {
                                                                                                    missingId = R.id.tv_state;
                                                                                                    TextView tvState = (TextView) ViewFinder.find(R.id.tv_state, rootView);
                                                                                                    if (tvState != null) {
                                                                                                        // Built only after every lookup succeeded;
                                                                                                        // layout_toolbar and tv_hero_title were only
                                                                                                        // checked, so they are not passed in.
                                                                                                        this.binding = new LeaderboardBinding((RelativeLayout) rootView, back, myCard, myIcon, myIconBox, progressBar, podium, podiumBinding1, podiumBinding2, podiumBinding3, podiumWrap, rows, rowsCard, scrollView, stage, stateBox, stateIcon, tvEnds, tvMonth, tvMyRank, tvMySub, tvPool, tvState);

                                                                                                        // Mark the leaderboard as visited.
                                                                                                        App.settings.putBoolean("lb_visited", true);

                                                                                                        // Clip the stage to its rounded outline.
                                                                                                        binding.stage.setClipToOutline(true);

                                                                                                        binding.back.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 5));

                                                                                                        // The root takes focus so it receives key events.
                                                                                                        binding.root.setFocusableInTouchMode(true);
                                                                                                        binding.root.requestFocus();
                                                                                                        binding.root.setOnKeyListener(new BackKeyListener(this, 0));

                                                                                                        // With no Retrofit instance, the no-connection state
                                                                                                        // is shown at once and no request is sent; showState
                                                                                                        // also hides the progress bar.
                                                                                                        Retrofit apiRetrofit = RetrofitProvider.getRetrofit(requireActivity());
                                                                                                        if (apiRetrofit == null) {
                                                                                                            showState(R.drawable.ic_lucide_sparkles, getString(R.string.no_internet_connection));
                                                                                                        } else {
                                                                                                            // The call is asynchronous and this method returns
                                                                                                            // the root before the reply, so the callback must
                                                                                                            // check isUnavailable before it touches binding. The
                                                                                                            // token is read from settings at the moment of the
                                                                                                            // call.
                                                                                                            apiRetrofit.create(ApiService.class).leaderboardMonthly(App.settings.getToken()).enqueue(new LeaderboardCallback(this, 0));
                                                                                                        }

                                                                                                        return binding.root;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup failed; getResourceName turns missingId into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }


    @Override
    public final void onDestroyView() {
        // The tour is dismissed before the superclass call and binding is cleared after it, so
        // callbacks that arrive later see isUnavailable return true.
        SpotlightTour tour = this.tour;
        if (tour != null) {
            tour.dismiss(null);
            this.tour = null;
        }
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Linear scan that returns the first entry with this rank, or null when none matches. The list
     * is cast without a check, so a non-entry element throws ClassCastException.
     */
    public static LeaderboardResponse.LeaderboardEntry findRank(int rank, List entries) {
        for (LeaderboardResponse.LeaderboardEntry entry : (List<LeaderboardResponse.LeaderboardEntry>) entries) {
            if (entry.getRank() == rank) return entry;
        }
        return null;
    }

    /**
     * Any rank other than 1, 2 or 3, including 0 and negative values, gets greenStyle.
     */
    public static StyleSpec styleForRank(int rank) {
        if (rank == 1) return goldStyle;
        if (rank == 2) return silverStyle;
        if (rank == 3) return bronzeStyle;
        return greenStyle;
    }

    /**
     * Whole amounts drop the decimals: 75.0 gives $75 and 75.5 gives $75.50. The format uses
     * Locale.US, so the separator is always a dot.
     */
    public static String formatPrize(double amount) {
        if (amount == Math.floor(amount)) return "$" + (long) amount;
        return String.format(Locale.US, "$%.2f", amount);
    }

    /**
     * rank must be 1-3: rankColors is indexed with rank - 1, so rank 4 throws
     * ArrayIndexOutOfBoundsException. entry may be null for an empty place, and myRank only
     * decides the you badge.
     */
    public final void bindPodiumSlot(PodiumBinding slot, LeaderboardResponse.LeaderboardEntry entry, int rank, int myRank) {
        StyleSpec style = styleForRank(rank);
        int accent = style.primaryColor;
        float density = getResources().getDisplayMetrics().density;

        slot.pedestal.setBackgroundResource(style.pedestalDrawable);
        ViewGroup.LayoutParams pedestalLp = slot.pedestal.getLayoutParams();
        // Pedestal heights step down as 132, 108 and 92 dp; at density 3, rank 1 is 396 px.
        pedestalLp.height = Math.round((rank == 1 ? 132 : rank == 2 ? 108 : 92) * density);
        slot.pedestal.setLayoutParams(pedestalLp);

        slot.tvRank.setText(String.valueOf(rank));
        slot.tvRank.setTextColor(rankColors[rank - 1]);
        // The winner's digit is 38sp against 30sp for the other places; setTextSize with one
        // argument uses sp.
        slot.tvRank.setTextSize(rank == 1 ? 38f : 30f);
        slot.tvPrize.setTextColor(0xFF1B5E20);

        // The ring is 64dp square for rank 1 and 54dp for the others, set on both width and height
        // so it stays square.
        int ringSize = Math.round((rank == 1 ? 64 : 54) * density);
        ViewGroup.LayoutParams ringLp = slot.ring.getLayoutParams();
        ringLp.width = ringSize;
        ringLp.height = ringSize;
        slot.ring.setLayoutParams(ringLp);
        ((GradientDrawable) slot.ring.getBackground().mutate()).setStroke(Math.round(3 * density), resolveColor(accent));
        slot.icon.setImageResource(rank == 1 ? R.drawable.ic_lucide_trophy : R.drawable.ic_lucide_medal);
        slot.icon.setColorFilter(resolveColor(accent));
        slot.firstPlaceIcon.setVisibility(rank == 1 ? View.VISIBLE : View.GONE);
        // The you badge shows only for a filled slot whose place equals myRank; an empty slot
        // never shows it.
        slot.youBadge.setVisibility(entry != null && rank == myRank ? View.VISIBLE : View.GONE);

        // An empty place keeps its pedestal and ring but shows a dash, hides the method and makes
        // the prize INVISIBLE, which keeps its layout space, unlike GONE.
        if (entry == null) {
            slot.tvAccount.setText("\u2014");
            slot.tvMethod.setVisibility(View.GONE);
            slot.tvPrize.setVisibility(View.INVISIBLE);
            slot.icon.setAlpha(0.35f);
            return;
        }
        // Alpha and prize visibility are set in both branches, so each bind fully sets the slot's
        // state whatever it showed before.
        slot.icon.setAlpha(1f);
        slot.tvAccount.setText(entry.getAccount());
        slot.tvMethod.setText(entry.getMethod());
        // getMethod is dereferenced, so a null method throws NullPointerException.
        slot.tvMethod.setVisibility(entry.getMethod().isEmpty() ? View.GONE : View.VISIBLE);
        slot.tvPrize.setText(formatPrize(entry.getPrize()));
        slot.tvPrize.setVisibility(View.VISIBLE);
    }

    public final int resolveColor(int resId) {
        // requireContext throws IllegalStateException when the fragment is not attached, which is
        // why callers check isUnavailable first.
        return ContextCompat.getColor(requireContext(), resId);
    }

    public final boolean isUnavailable() {
        // True once the view is destroyed or while the fragment is not added; either way binding
        // or the context cannot be used.
        return binding == null || !isAdded();
    }

    /**
     * Replaces the podium and rows with a single icon-and-message state and hides the progress
     * bar. It leaves tvMonth, tvPool, tvEnds and the user card as they were.
     */
    public final void showState(int iconRes, String message) {
        if (isUnavailable()) return;
        binding.pb.setVisibility(View.GONE);
        binding.podiumWrap.setVisibility(View.GONE);
        binding.rowsCard.setVisibility(View.GONE);
        binding.stateIcon.setImageResource(iconRes);
        binding.tvState.setText(message);
        binding.stateBox.setVisibility(View.VISIBLE);
    }

    /**
     * Immutable set of resource ids for one rank tier; pedestalDrawable is 0 in greenStyle.
     */
    public static final class StyleSpec {
        public final int primaryColor;
        public final int backgroundColor;
        public final int strokeColor;
        public final int textColor;
        public final int pedestalDrawable;

        public StyleSpec(int primary, int background, int stroke, int text, int pedestalDrawable) {
            this.primaryColor = primary;
            this.backgroundColor = background;
            this.strokeColor = stroke;
            this.textColor = text;
            this.pedestalDrawable = pedestalDrawable;
        }
    }
}
