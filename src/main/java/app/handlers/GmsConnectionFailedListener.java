/*
 * Google Play services connection-failure listener that passes the ConnectionResult unchanged to
 * e6_2.a and keeps no state of its own.
 */
package app.handlers;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.e6_2;

public final class GmsConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        e6_2.a(result);
    }
}
