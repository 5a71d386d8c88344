/*
 * Builds the home page and routes taps from it. onCreateView wires every entry and also creates
 * the check-in and claim controllers, whose callbacks repaint the wallet. Each resume posts a task
 * to the view. refresh repaints the saved wallet and fetches banners, guarding each step against a
 * view that no longer exists. Some entries start activities, while video, leaderboard, refer and
 * wallet replace this fragment in the host's container on the back stack.
 */
package app.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.BannerResponse;
import com.bradarix.rewardapp.ui.activity.LanguageActivity;
import com.bradarix.rewardapp.ui.activity.MathQuiz;
import com.bradarix.rewardapp.ui.activity.ProfileActivity;
import com.bradarix.rewardapp.ui.activity.ScratchActivity;
import com.bradarix.rewardapp.ui.activity.ShortLinkActivity;
import com.bradarix.rewardapp.ui.activity.SpinActivity;
import com.bradarix.rewardapp.ui.activity.WeburlActivity;

import databinding.CheckinBinding;

import api.ApiService;
import api.RetrofitProvider;
import app.handlers.MultiClickListener;
import app.reward.ui.AppConfig;
import app.reward.ui.CheckinController;
import app.reward.ui.ClaimController;
import app.rewards.ui.DialogNavClickListener;
import app.rewards.ui.ImageAdapter;
import app.rewards.ui.MenuClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The home page: wallet, banners, check-in strip, claim section and one entry per screen. */
public class CategoryFragment extends Fragment implements View.OnClickListener {

    public Context context;
    public TextView walletText;
    public ViewPager slider;

    /**
     * Every id here shares this fragment as its click listener, and onClick dispatches on the id.
     * A new entry needs both its id here and a branch in onClick, or its tap does nothing.
     */
    private static final int[] ENTRIES = {R.id.entry_spin, R.id.entry_scratch, R.id.entry_quiz, R.id.entry_web,
            R.id.entry_shortlink, R.id.entry_video, R.id.entry_leaderboard, R.id.entry_refer, R.id.entry_wallet,
            R.id.entry_profile, R.id.entry_language};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // The host activity serves as the Context for every Intent started from onClick.
        context = requireActivity();
        walletText = view.findViewById(R.id.wallet);
        slider = view.findViewById(R.id.slider);
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        // These three entries get their own listeners with fixed action codes, so they are left
        // out of ENTRIES and onClick.
        view.findViewById(R.id.entry_redeem).setOnClickListener(new DialogNavClickListener(this, 5));
        view.findViewById(R.id.entry_about).setOnClickListener(new MenuClickListener(this, 6));
        view.findViewById(R.id.entry_contact).setOnClickListener(new MultiClickListener(this, 9));
        // Both keep "wallet" up to date before they call back.
        new CheckinController(requireActivity(), CheckinBinding.bind(view.findViewById(R.id.checkin)), balance -> showWallet());
        // The balance argument is ignored: showWallet re-reads the saved "wallet" value instead.
        new ClaimController(requireActivity(), view.findViewById(R.id.claim), balance -> showWallet());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The posted task runs on the main thread after onResume returns, once the view's message
        // queue reaches it.
        requireView().post(new androidx.activity.e_2(this, 18));
    }

    /** Shows the saved wallet and reloads the banners. */
    public final void refresh() {
        // refresh can run after the view is destroyed, so it returns before touching walletText.
        if (getView() == null) return;
        showWallet();
        // When no Retrofit instance is available, the wallet is still shown but the banners keep
        // their last state.
        if (RetrofitProvider.getRetrofit(requireActivity()) == null) return;
        RetrofitProvider.getRetrofit(requireActivity()).create(ApiService.class).banners().enqueue(new Callback<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                BannerResponse body = response.body();
                // The response can arrive after the view is gone, so the view is checked again
                // before the slider is touched.
                if (getView() != null && response.isSuccessful() && body != null && body.getBanners() != null) {
                    slider.setAdapter(new ImageAdapter(body.getBanners()));
                    // An empty banner list hides the slider entirely rather than showing an empty
                    // pager.
                    slider.setVisibility(body.getBanners().isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            // A failed banner load leaves the previous adapter and visibility as they were.
            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Reads the saved value, so it shows only what the last refresh or controller callback stored.
     */
    public final void showWallet() {
        walletText.setText(App.settings.getString("wallet"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.entry_spin) {
            startActivity(new Intent(context, SpinActivity.class));
        } else if (id == R.id.entry_scratch) {
            startActivity(new Intent(context, ScratchActivity.class));
        } else if (id == R.id.entry_quiz) {
            startActivity(new Intent(context, MathQuiz.class));
        } else if (id == R.id.entry_web) {
            // The title goes into the static AppConfig.toolbarTitle before the web screen starts,
            // so this assignment must come first.
            AppConfig.toolbarTitle = getString(R.string.entry_web);
            startActivity(new Intent(context, WeburlActivity.class));
        } else if (id == R.id.entry_shortlink) {
            startActivity(new Intent(context, ShortLinkActivity.class));
        } else if (id == R.id.entry_video) {
            // These four pages go through open(), so they stay inside this host instead of
            // starting activities.
            open(new VideoFragment());
        } else if (id == R.id.entry_leaderboard) {
            open(new LeaderboardFragment());
        } else if (id == R.id.entry_refer) {
            open(new ReferFragment());
        } else if (id == R.id.entry_wallet) {
            open(new RedeemFragment());
        } else if (id == R.id.entry_profile) {
            startActivity(new Intent(context, ProfileActivity.class));
        } else if (id == R.id.entry_language) {
            startActivity(new Intent(context, LanguageActivity.class));
        }
    }

    /** Puts a page in the host's container; back brings the home again. */
    private void open(Fragment fragment) {
        // replace destroys this fragment's view, and popping the back stack recreates it.
        // onCreateView and onResume therefore run again, which repaints the wallet and banners.
        getParentFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
