/*
 * Inflates activity_play_time and looks up its web view and timer view once, so callers reach them
 * through final fields.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.bradarix.rewardapp.R;

/** activity_play_time: the offer page and the seconds left. */
public final class ActivityPlayTimeBinding {
    public final View root;
    public final WebView webView;
    public final View timerText;

    private ActivityPlayTimeBinding(View root) {
        this.root = root;
        this.webView = root.findViewById(R.id.webView);
        this.timerText = root.findViewById(R.id.timerText);
    }

    public static ActivityPlayTimeBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller must attach root itself, for example as its content
        // view.
        return new ActivityPlayTimeBinding(inflater.inflate(R.layout.activity_play_time, null, false));
    }
}
