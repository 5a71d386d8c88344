package views;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {

    /** Finds the view with the id among the root's descendants (not the root itself), or null. */
    public static View find(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
