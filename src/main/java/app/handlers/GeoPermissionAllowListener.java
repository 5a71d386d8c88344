/*
 * Dialog click listener that keeps a WebView geolocation origin and its
 * GeolocationPermissions.Callback, and on click hands both, with the dialog and button index, to
 * za_2.a.
 */
package app.handlers;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.za_2;

public final class GeoPermissionAllowListener implements DialogInterface.OnClickListener {
    /**
     * Arguments come origin first, then callback, the reverse of the field order, so callers must
     * keep this order.
     */
    public GeoPermissionAllowListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    public final GeolocationPermissions.Callback callback;

    public final String origin;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        za_2.a(this.callback, this.origin, dialog, which);
    }
}
