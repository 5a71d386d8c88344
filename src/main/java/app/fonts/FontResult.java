package app.fonts;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/** A fetched font file: FontsContractCompat.FontInfo with its uri and result code as fields. */
public class FontResult extends FontsContractCompat.FontInfo {
    public final Uri uri;
    public final int resultCode;

    public FontResult(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        super(uri, ttcIndex, weight, italic, resultCode);
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
