/*
 * Click listener whose type picks the action. Only type 4 does anything, closing
 * ShortLinkActivity's success dialog; any other type ignores the click.
 */
package com.applovin.impl;

import android.view.View;

import com.bradarix.rewardapp.ui.activity.ShortLinkActivity;

/** App click listener: 4 closes ShortLinkActivity's success dialog. */
public final class SuccessDialogCloseListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public SuccessDialogCloseListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // The target must be a ShortLinkActivity whose successDialog is set.
            case 4:
                ((ShortLinkActivity) target).successDialog.dismiss();
                break;
        }
    }
}
