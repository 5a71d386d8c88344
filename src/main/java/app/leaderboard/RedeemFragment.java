/*
 * Shows the wallet page from values saved in App.settings. onCreateView builds the view holder,
 * wires the avatar tap and the back key, and fills the views through showUser. ApiUserCallback
 * also calls showUser after the user refresh, on success or failure, so showUser must cope with
 * running after the fragment has left its activity.
 */
package app.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.MainActivity;
import com.bradarix.rewardapp.ui.activity.ProfileActivity;
import com.bumptech.glide.Glide;

import app.rewards.ui.DialogNavClickListener;

/** The wallet page: balance, name and avatar; tapping the avatar reloads the user from the server. */
public class RedeemFragment extends Fragment {

    public Binding binding;

    /**
     * Looks up the avatar, balance and name views once, so showUser does not search the layout on
     * each call.
     */
    public static final class Binding {
        public final View root;
        public final ImageView avatar;
        public final TextView balanceText;
        public final TextView nameText;

        Binding(View root) {
            this.root = root;
            this.avatar = root.findViewById(R.id.avatar);
            this.balanceText = root.findViewById(R.id.balance);
            this.nameText = root.findViewById(R.id.name);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.fragment_redeem, container, false));
        binding.avatar.setOnClickListener(new DialogNavClickListener(this, 3));
        showUser();
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        // The root is made focusable and focused above, so this key listener receives the back
        // key.
        binding.root.setOnKeyListener(new NavKeyListener(((MainActivity) requireActivity()).navigation));
        return binding.root;
    }

    /** Shows the saved wallet, name and picture, and lets the avatar be tapped again. */
    public final void showUser() {
        // A late refresh callback can arrive once the fragment is detached, and the getActivity
        // check makes it return instead of crashing in requireActivity.
        if (binding == null || getActivity() == null) return;
        binding.balanceText.setText(App.settings.getString("wallet"));
        binding.nameText.setText(App.settings.getString("name"));
        // Re-enabling here is what lets the avatar be tapped again once a refresh has finished.
        binding.avatar.setEnabled(true);
        Glide.with(requireActivity()).load(ProfileActivity.imageUrl(App.settings.getString("PROFILE"))).placeholder(R.drawable.placeholder).into(binding.avatar);
    }
}
