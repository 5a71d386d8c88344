/*
 * Walks the app from launch as a user would, in one Robolectric run with native drawing. It starts
 * the backend, opens Splash and keeps building whichever activity the previous one started, saving
 * each as a numbered PNG and printing its visible texts. run makes two passes: first with empty
 * preferences as a fresh install, then after writing a saved session, while the shot counter keeps
 * numbering across both. The intro screen starts nothing by itself, so follow presses its
 * get-started button to move on.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.IntroActivity;
import com.bradarix.rewardapp.ui.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import support.Backend;

/**
 * App-start runner (not part of the test run): `mvn -o test -Dtest=StartApp`. Starts the backend and the
 * launcher, follows the screens it opens (a fresh install, then a saved session), saves each one as
 * target/screens/NN-Name.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counts the saved screens across both passes, giving file names that begin 01, 02 and so on.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        Backend.start();
        // FileOutputStream cannot create folders, so the folder has to exist before the first
        // save.
        new File("target/screens").mkdirs();
        follow();
        // With FIRSTTIME false and a token the backend accepts, Splash takes the signed-in path on
        // the second pass.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.bradarix.rewardapp_ap", 0).edit()
                .putBoolean("FIRSTTIME", false).putString("token", "Bearer demo-token").putString("user_id", "1").commit();
        follow();
    }

    @SuppressWarnings("unchecked")
    private void follow() throws Exception {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), Splash.class);
        // At most ten screens per pass, so a chain of screens cannot loop forever; a null next
        // ends the pass.
        for (int i = 0; i < 10 && next != null; i++) {
            // The intent only names the class, so the class is loaded by name; the cast is
            // unchecked, hence the annotation.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(type, next).setup().get();
            // Waiting for the next start before saving also idles the looper, so the picture shows
            // the screen after its network answers arrived; a screen that starts nothing costs the
            // full 5 s.
            next = nextStarted();
            save(a);
            if (next == null && a instanceof IntroActivity) {
                a.findViewById(R.id.getStarted).performClick();
                next = nextStarted();
            }
        }
    }

    /** Idles the main looper up to 5 s for the next started screen. */
    private static Intent nextStarted() throws InterruptedException {
        // 250 rounds of 20 ms give the 5 s limit, counting sleeps rather than reading a clock, as
        // Wait does.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component is consumed and passed over, since follow needs a
            // class name to build the screen.
            if (intent != null && intent.getComponent() != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private void save(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so a window that was never laid
        // out still gets a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + file + texts);
    }

    private static void collect(View v, StringBuilder out) {
        // Buttons are TextViews too, so their labels are printed; hidden and empty views are left
        // out.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.append("\n  ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
