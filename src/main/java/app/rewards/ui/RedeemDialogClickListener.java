/*
 * Click listener tied to one AlertDialog and a clickType. A click dismisses the dialog in both
 * switch branches, so the dialog closes the same way for type 0 and for every other type.
 */
package app.rewards.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class RedeemDialogClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final int clickType;

    public RedeemDialogClickListener(AlertDialog alertDialog, int clickType) {
        this.clickType = clickType;
        this.alertDialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.clickType) {
            case 0:
                this.alertDialog.dismiss();
                break;
            default:
                this.alertDialog.dismiss();
                break;
        }
    }
}
