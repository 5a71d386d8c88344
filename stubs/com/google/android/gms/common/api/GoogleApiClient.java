/*
 * Stand-in for Play services' GoogleApiClient (in play-services-base, which no registry here
 * serves): only the connection-failure listener type the app implements.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
