/*
 * Click listener whose type picks the action: 1 passes a tap to an offer-wall row holder, 3 closes
 * FrontSignup's message dialog, and other types do nothing.
 */
package com.applovin.impl;

import android.view.View;

import com.bradarix.rewardapp.ui.activity.FrontSignup;

import app.rewards.ui.OfferwallAdapter;

/** App click listener: 1 offer-wall row, 3 FrontSignup message close. */
public final class wa_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public wa_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                ((OfferwallAdapter.OfferViewHolder) target).onRowClick();
                break;
            case 3:
                ((FrontSignup) target).messageDialog.dismiss();
                break;
        }
    }
}
