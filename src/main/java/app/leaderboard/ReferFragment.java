/*
 * Shows the refer code saved at login on its own page. The copy button and the history button each
 * get a listener with a fixed action code. The root takes focus and gets NavKeyListener with the
 * activity's navigation, so the back key is handled there.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.MainActivity;

import app.rewards.ui.DialogNavClickListener;
import app.screens.ActionClickListener;

/** The user's refer code (saved at login), its copy button and the way to the refer history. */
public class ReferFragment extends Fragment {

    public Context context;
    public Binding binding;

    public static final class Binding {
        public final View root;
        public final TextView referCodeText;

        Binding(View root) {
            this.root = root;
            this.referCodeText = root.findViewById(R.id.referCodeText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.fragment_refer, container, false));
        context = requireActivity();
        // The code is read once while the view is built, so a code saved later appears only when
        // the view is recreated.
        binding.referCodeText.setText(App.settings.getString("refer_code"));
        binding.root.findViewById(R.id.copy).setOnClickListener(new ActionClickListener(this, 4));
        binding.root.findViewById(R.id.history).setOnClickListener(new DialogNavClickListener(this, 4));
        // The root takes focus so the back key brings the home page.
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        // The cast requires MainActivity as the host; any other activity throws ClassCastException
        // here.
        binding.root.setOnKeyListener(new NavKeyListener(((MainActivity) requireActivity()).navigation));
        return binding.root;
    }
}
