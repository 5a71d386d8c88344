/*
 * Stand-in for Google Sign-In's client (see GoogleSignIn): its sign-in intent names the sign-in
 * action only; the answer comes back as an intent carrying GoogleSignInAccount's extras.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
