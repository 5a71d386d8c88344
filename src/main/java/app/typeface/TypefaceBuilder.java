package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;

import app.fonts.FontResult;

/** Builds a typeface from fetched fonts through TypefaceCompat. */
public final class TypefaceBuilder {
    public static Typeface create(Context context, FontResult[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
