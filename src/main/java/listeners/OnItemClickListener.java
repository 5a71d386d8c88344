/*
 * Callback reporting a tapped item's position together with its view.
 */
package listeners;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(int position, View view);
}
