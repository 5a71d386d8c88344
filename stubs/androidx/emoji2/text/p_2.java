// Stand-in for emoji2 MetadataRepo.
package androidx.emoji2.text;

import android.graphics.Typeface;

public class p_2 {
    public p_2(Typeface typeface, o_2 metadataList) {
    }
}
