/*
 * Wraps one platform ContentInfo in a Holder; the second constructor copies clip, source, flags,
 * link URI and extras from a ContentInfoCompat into a new ContentInfo.
 */
package app.viewcore;

import android.view.ContentInfo;

import androidx.core.view.ContentInfoCompat;

/** Content offered to a view (like ContentInfoCompat), holding the platform ContentInfo. */
public final class ReceivedContent {
    public final Holder holder;

    public ReceivedContent(ContentInfo info) {
        this.holder = new Holder(info);
    }

    public ReceivedContent(ContentInfoCompat compat) {
        // ContentInfo and its Builder exist only from API 31, so this constructor needs Android 12
        // or newer.
        this(new ContentInfo.Builder(compat.getClip(), compat.getSource()).setFlags(compat.getFlags())
                .setLinkUri(compat.getLinkUri()).setExtras(compat.getExtras()).build());
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" rather than throwing when info is null.
        return String.valueOf(holder.info);
    }

    public static final class Holder {
        public final ContentInfo info;

        public Holder(ContentInfo info) {
            this.info = info;
        }
    }
}
