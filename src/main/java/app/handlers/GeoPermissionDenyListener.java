/*
 * Dialog click listener built the same way as GeoPermissionAllowListener, except that the click
 * passes callback, origin, dialog and button index to za_2.b.
 */
package app.handlers;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.za_2;

public final class GeoPermissionDenyListener implements DialogInterface.OnClickListener {
    /**
     * Arguments come origin first, then callback, the reverse of the field order, so callers must
     * keep this order.
     */
    public GeoPermissionDenyListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    public final GeolocationPermissions.Callback callback;

    public final String origin;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        za_2.b(this.callback, this.origin, dialog, which);
    }
}
