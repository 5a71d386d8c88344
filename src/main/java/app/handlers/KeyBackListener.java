/*
 * Key listener whose behaviour is fixed by type at construction. Type 0 forwards the view, key
 * code and event to M6.a, with target cast to M6. Any other type treats target as a
 * BottomNavigationView.
 */
package app.handlers;

import android.view.KeyEvent;
import android.view.View;

import com.bradarix.rewardapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.inmobi.media.M6;

public final class KeyBackListener implements View.OnKeyListener {
    public KeyBackListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final int type;
    public final Object target;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (type) {
            case 0:
                return M6.a((M6) target, v, keyCode, event);
            default:
                // The cast is unchecked, so a target of the wrong class throws ClassCastException;
                // type and target must be paired.
                BottomNavigationView navView = (BottomNavigationView) target;
                // The action is not checked, so both the down and up events of the back key select
                // home and return true. Every other key returns false, leaving it to the view.
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    navView.setSelectedItemId(R.id.navigation_home);
                    return true;
                }else
                    return false;
        }
    }

}
