package app.reward.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bradarix.rewardapp.R;

import databinding.DialogBinding;

public final class DialogHelper {

    /**
     * Shows a titled message in the shared result dialog; a warning (true) gets the red title
     * and the warning animation, otherwise the green title and the success animation.
     */
    public static void showMessage(Activity activity, int titleRes, String message, boolean warning) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogBinding binding = DialogBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.root).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
        }
        binding.titleText.setText(titleRes);
        binding.titleText.setTextColor(ContextCompat.getColor(activity, warning ? R.color.red : R.color.green));
        binding.messageText.setText(message);
        binding.animationView.setAnimation(warning ? R.raw.warning : R.raw.success);
        binding.animationView.playAnimation();
        binding.actionButton.setText(R.string.close);
        binding.actionButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
