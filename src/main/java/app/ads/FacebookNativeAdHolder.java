package app.ads;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A native-ad row of the offer list: fills its container with a native ad in the accent colour. */
public final class FacebookNativeAdHolder extends RecyclerView.ViewHolder {

    public FacebookNativeAdHolder(View itemView, Context context, String nativeId, String colorHex, com.facebook.ads.NativeAdLayout container) {
        super(itemView);
        AdmobNativeAdHolder.fill(context, nativeId, colorHex, container);
    }
}
