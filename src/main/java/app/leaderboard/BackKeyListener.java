package app.leaderboard;

import android.view.KeyEvent;
import android.view.View;

/** Back key on the leaderboard (case 0): returns to the home, as the back button does. */
public final class BackKeyListener implements View.OnKeyListener {
    public final Object target;
    public final int type;

    public BackKeyListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        LeaderboardFragment fragment = (LeaderboardFragment) target;
        if (event.getAction() == KeyEvent.ACTION_UP && !fragment.isUnavailable()) {
            fragment.binding.back.performClick();
        }
        return true;
    }
}
