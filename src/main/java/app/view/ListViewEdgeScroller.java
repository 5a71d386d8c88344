/*
 * Keeps its own reference to the ListView it passes up to ListViewAutoScroller, adding no
 * behaviour.
 */
package app.view;

import android.widget.ListView;

/** Auto-scrolls a ListView (like androidx ListViewAutoScrollHelper). */
public class ListViewEdgeScroller extends ListViewAutoScroller {
    public final ListView listView;

    public ListViewEdgeScroller(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
