package app.viewcore;

import android.view.View;

/** Like androidx.core.view.OnReceiveContentListener: returns the part not consumed, or null. */
public interface ContentReceiver {
    ReceivedContent onReceiveContent(View view, ReceivedContent content);
}
