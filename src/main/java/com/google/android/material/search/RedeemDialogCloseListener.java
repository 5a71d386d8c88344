/*
 * For type 4 dismisses WithdrawActivity's redeem dialog, and then target must be a
 * WithdrawActivity; any other type does nothing.
 */
package com.google.android.material.search;

import android.view.View;

import com.bradarix.rewardapp.ui.activity.WithdrawActivity;

public final class RedeemDialogCloseListener implements View.OnClickListener {
    public final Object target;
    /**
     * Only 4 has a branch, so every other value leaves the click ignored.
     */
    public final int type;

    public RedeemDialogCloseListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 4:
                ((WithdrawActivity) target).redeemDialog.dismiss();
                break;
        }
    }
}
