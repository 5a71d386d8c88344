package layouts;

import android.view.View;
import android.widget.RelativeLayout;

/** The included no_result layout (a RelativeLayout root), shown when a list is empty. */
public final class NoResultBinding {
    public final RelativeLayout root;

    private NoResultBinding(RelativeLayout root) {
        this.root = root;
    }

    public static NoResultBinding bind(View view) {
        return new NoResultBinding((RelativeLayout) view);
    }
}
