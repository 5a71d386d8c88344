/*
 * For type 2 opens BrowseActivity with the privacy title and a URL made by appending "privacy" to
 * ApiEndpoints.baseUrl. target must be a FrontLogin for that type, and other types do nothing.
 */
package com.makeopinion.cpxresearchlib.views;

import android.content.Intent;
import android.view.View;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.BrowseActivity;
import com.bradarix.rewardapp.ui.activity.FrontLogin;

import api.ApiEndpoints;

/** App click listener: 2 FrontLogin privacy-policy row. */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public PrivacyPolicyClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 2:
                FrontLogin login = (FrontLogin) target;
                // The URL is plain string concatenation; no separator is inserted between baseUrl
                // and "privacy".
                login.startActivity(new Intent(login, BrowseActivity.class).putExtra("title", login.getString(R.string.ac_privacy)).putExtra("url", ApiEndpoints.baseUrl + "privacy"));
                break;
        }
    }
}
