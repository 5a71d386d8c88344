// Stand-in for emoji2 FontRequestEmojiCompatConfig (its metadata loader).
package androidx.emoji2.text;

import android.content.Context;
import androidx.core.provider.FontsContractCompat.FontInfo;

public class m_2 {
    public static class b_2 {
        public final Object d = new Object();
        public f_2.i_2 h;
        public Context a;

        public FontInfo c() {
            return null;
        }

        public void b() {
        }
    }
}
