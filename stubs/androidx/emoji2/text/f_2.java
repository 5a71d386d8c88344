// Stand-in for emoji2 EmojiCompat (its metadata loader callback).
package androidx.emoji2.text;

public class f_2 {
    public static class i_2 {
        public void b(p_2 metadataRepo) {
        }

        public void a(Throwable throwable) {
        }
    }
}
