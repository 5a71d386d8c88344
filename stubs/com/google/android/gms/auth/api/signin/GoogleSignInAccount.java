/*
 * Stand-in for Google Sign-In's account (see GoogleSignIn): the values read from the sign-in
 * result intent's extras.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Keeps four strings only. The EXTRA_ keys exist only in this stub; Google Sign-In's account also
 * gives the ID token, server auth code and scopes.
 */
public class GoogleSignInAccount {

    public static final String EXTRA_ID = "googleSignInAccount.id";
    public static final String EXTRA_EMAIL = "googleSignInAccount.email";
    public static final String EXTRA_NAME = "googleSignInAccount.displayName";
    public static final String EXTRA_PHOTO = "googleSignInAccount.photoUrl";

    private final String id;
    private final String email;
    private final String displayName;
    private final String photoUrl;

    GoogleSignInAccount(String id, String email, String displayName, String photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
