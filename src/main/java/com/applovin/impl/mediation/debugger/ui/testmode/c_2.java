/*
 * Click listener whose type picks the action and whose target is the object it casts to. Type 4
 * handles a tap on a reward row; type 5 opens the terms page from the login screen.
 */
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.BrowseActivity;
import com.bradarix.rewardapp.ui.activity.FrontLogin;

import api.ApiEndpoints;
import app.rewards.ui.RewardAdapter;

/** App click listener: 4 reward tile, 5 FrontLogin terms row. */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public c_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 4:
                RewardAdapter.RewardViewHolder holder = (RewardAdapter.RewardViewHolder) target;
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row is unbound or being removed, and a true result from
                // handleRedeemClick means the tap is already handled; either one ends the click.
                if (pos == RecyclerView.NO_POSITION || RewardAdapter.handleRedeemClick(holder.adapter, pos)) {
                    return;
                }
                holder.adapter.withdrawActivity.onItemClick(pos, view);
                break;
            case 5:
                FrontLogin login = (FrontLogin) target;
                // BrowseActivity reads these title and url extras.
                login.startActivity(new Intent(login, BrowseActivity.class).putExtra("title", login.getString(R.string.ac_terms)).putExtra("url", ApiEndpoints.baseUrl + "terms"));
                break;
        }
    }
}
