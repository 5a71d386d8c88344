/*
 * Click listener shared by many screens, where the int type given at construction chooses how
 * target is cast and what a click does. Depending on type, a click forwards to an offer adapter's
 * item listener, dismisses a sheet or dialog, goes back, swaps in the home fragment, or opens a
 * mail app. Every branch casts target without a check, so a mismatched pair throws
 * ClassCastException. Types 0 to 8 have their own branch, and any other value falls to the mail
 * branch, which expects a CategoryFragment.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.leaderboard.CategoryFragment;
import app.leaderboard.LeaderboardFragment;
import app.reward.ui.AppUtils;
import app.rewards.ui.OfferAdapter;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.BrowseActivity;
import com.bradarix.rewardapp.ui.activity.FrontLogin;
import com.bradarix.rewardapp.ui.activity.LanguageActivity;
import com.bradarix.rewardapp.ui.activity.ScratchActivity;
import com.bradarix.rewardapp.ui.activity.WithdrawActivity;
import com.inmobi.media.l8;

import listeners.OnItemClickListener;

public final class MultiClickListener implements View.OnClickListener {
    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final int type;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                l8.a((l8) target, v);
                break;
            case 1:
                OfferAdapter.HotOfferViewHolder holder = (OfferAdapter.HotOfferViewHolder) target;
                // The adapter's listener field is cast on every click, so whatever is stored there
                // must implement OnItemClickListener.
                OnItemClickListener listener = (OnItemClickListener) holder.offerAdapter.listener;
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
                // being removed or relaid out, and that value is passed on unchanged.
                listener.onItemClick(holder.getAdapterPosition(), v);
                break;
            case 2:
                // Same forwarding as type 1, but for the regular offer row holder.
                OfferAdapter.OfferItemViewHolder offerItemViewHolder = (OfferAdapter.OfferItemViewHolder) target;
                OnItemClickListener offerListener = (OnItemClickListener) offerItemViewHolder.offerAdapter.listener;
                offerListener.onItemClick(offerItemViewHolder.getAdapterPosition(), v);
                break;
            case 3:
                ((BrowseActivity) target).goBack();
                break;
            case 4:
                ((FrontLogin) target).forgotPasswordSheet.dismiss();
                break;
            case 5:
                ((LanguageActivity) target).onBackPressed();
                break;
            case 6:
                ((ScratchActivity) target).onBackPressed();
                break;
            case 7:
                ((WithdrawActivity) target).errorDialog.dismiss();
                break;
            case 8:
                LeaderboardFragment leaderboardFragment = (LeaderboardFragment) target;
                // getFragmentManager returns null while the fragment is not attached, so this
                // branch relies on the click arriving while it is attached.
                FragmentTransaction fragmentTransaction = leaderboardFragment.getFragmentManager().beginTransaction();
                // Replaces whatever occupies R.id.container with a new home fragment. No
                // back-stack entry is added, so the back key does not return to the leaderboard.
                fragmentTransaction.replace(R.id.container, AppUtils.newHomeFragment());
                // commit is scheduled rather than run at once, and it throws IllegalStateException
                // if called after the host has saved its state.
                fragmentTransaction.commit();
                break;
            default:
                CategoryFragment category     = (CategoryFragment) target;
                try {
                    // ACTION_VIEW with a mailto: URI asks the system for an email app, with the
                    // address read from the app_email setting.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // EXTRA_EMAIL expects a String array, hence the one-element wrapper.
                    String[] recipients = {App.settings.getString("app_email")};
                    intent.putExtra(Intent.EXTRA_EMAIL, recipients);
                    intent.setData(Uri.parse("mailto:"));
                    category. startActivity(intent);
                } catch (Exception e) {
                    // Any exception, including no app able to handle mailto, ends in a short toast
                    // instead of a crash.
                    Toast.makeText(category.context ,"something went wrong",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
