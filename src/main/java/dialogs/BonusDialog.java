package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bradarix.rewardapp.R;

import app.screens.ActionClickListener;

/**
 * Offers a bonus (the "coin" argument) for watching an ad. The watch button tells the callback
 * onConfirm; the close button tells it onClose. Either way the dialog goes.
 */
public class BonusDialog extends DialogFragment {

    public AdCallback callback;

    public static BonusDialog newInstance(Bundle args, AdCallback callback) {
        BonusDialog dialog = new BonusDialog();
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_bonus, container, false);
        String coin = requireArguments().getString("coin");
        // without a coin argument only the offer text is shown
        ((TextView) root.findViewById(R.id.coin)).setText(coin == null ? "" : getString(R.string.bonus_coins, coin));
        root.findViewById(R.id.watch).setOnClickListener(view -> {
            callback.onConfirm();
            dismiss();
        });
        root.findViewById(R.id.close).setOnClickListener(new ActionClickListener(this, 2));
        return root;
    }
}
