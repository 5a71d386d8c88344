/*
 * Key handling for a view that holds a BottomNavigationView: other keys return false so they pass
 * on, and back selects home and returns true to consume it.
 */
package app.leaderboard;

import android.view.KeyEvent;
import android.view.View;

import com.bradarix.rewardapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

// The back key switches the bottom navigation to the home tab.
public final class NavKeyListener implements View.OnKeyListener {
    public final BottomNavigationView navView;

    public NavKeyListener(BottomNavigationView bottomNavigationView) {
        this.navView = bottomNavigationView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Action is not checked, so the down and the up event of one press each select home.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.navView.setSelectedItemId(R.id.navigation_home);
        return true;
    }
}
