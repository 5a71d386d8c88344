/*
 * Click listener whose type picks the action and whose target is the object it casts to. Type 2
 * opens a social link, 3 starts Google sign-in, 4 leaves the intro for the login screen, and 6
 * backs out of the withdraw screen.
 */
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.ui.activity.FrontLogin;
import com.bradarix.rewardapp.ui.activity.IntroActivity;
import com.bradarix.rewardapp.ui.activity.WithdrawActivity;

import app.rewards.ui.SocialAdapter;

/** App click listener: 2 social row, 3 Google sign-in, 4 intro "get started", 6 WithdrawActivity back. */
public final class e_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public e_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 2:
                SocialAdapter.SocialViewHolder holder = (SocialAdapter.SocialViewHolder) target;
                int pos = holder.getAdapterPosition();
                // A row that is unbound or being removed has no item, so the tap is dropped.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                try {
                    // The link goes to whatever app handles ACTION_VIEW; if none is installed, the
                    // exception is swallowed and nothing happens.
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(holder.adapter.items.get(pos).getLink())));
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            case 3:
                FrontLogin login = (FrontLogin) target;
                // The answer arrives in FrontLogin.onActivityResult with request code 100
                login.startActivityForResult(login.googleSignInClient.getSignInIntent(), 100);
                break;
            case 4:
                IntroActivity intro = (IntroActivity) target;
                intro.startActivity(new Intent(intro, FrontLogin.class));
                // Finishing the intro keeps back on the login screen from returning to it.
                intro.finish();
                break;
            case 6:
                ((WithdrawActivity) target).onBackPressed();
                break;
        }
    }
}
