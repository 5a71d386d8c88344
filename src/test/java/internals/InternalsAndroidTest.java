/*
 * Exercises helpers that need Android framework classes, under Robolectric with native graphics so
 * that Path and PathMeasure measure real geometry. The Lottie path helpers are checked by measured
 * lengths and the object pool by its in-pool flag. The list edge scroller is checked by advancing
 * the main looper's clock, the paste receiver by the text it leaves in an EditText, and the signal
 * delivery task by the listener calls it makes. Each test builds its own objects and shares no
 * state with the others.
 */
package internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import app.lottie.CanvasUtils;
import app.lottie.ShapeUtils;
import app.pool.PoolStateTracker;
import app.pool.Pools;
import app.signals.BaseSignalProvider;
import app.signals.SignalCollectionListener;
import app.signals.SignalResult;
import app.view.ListViewEdgeScroller;
import app.view.TextViewContentReceiver;
import app.viewcore.ReceivedContent;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The internals that need Android classes: lottie paths, pools, list auto-scroll, paste, signals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InternalsAndroidTest {

    /**
     * Sums the length of every contour, because PathMeasure reports one contour at a time and a
     * trimmed path can come back in two pieces. The do-while counts the first contour before
     * nextContour moves on.
     */
    private static float totalLength(Path path) {
        PathMeasure measure = new PathMeasure(path, false);
        float total = 0f;
        do {
            total += measure.getLength();
        } while (measure.nextContour());
        return total;
    }

    @Test
    public void trimWithOffsetWrapsAndKeepsForty() {
        // The path is one 100-unit line. Trimming it from 0.2 to 0.6 with an offset of 0.5 gives
        // the window 0.7 to 1.1, which runs past the end, so the expected pieces are 70..100 and
        // 0..10, together 40.
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.lineTo(100f, 0f);
        CanvasUtils.trimPath(path, 0.2f, 0.6f, 0.5f);
        assertEquals(40f, totalLength(path), 0.5f);
    }

    @Test
    public void floorModUsesIntegerParts() {
        // Worked on floats, -7.5 mod 3 would be 1.5. Taking the integer part gives floorMod(-7, 3)
        // = 2, which is the value expected here.
        assertEquals(2, ShapeUtils.floorMod(-7.5f, 3f));
    }

    @Test
    public void createPathClosesOnlyClosedShapes() {
        // Each control point sits on a segment end, so both cubics are straight lines: (0,0) to
        // (10,0), then (10,0) to (10,10), 10 units each.
        List<CubicCurveData> curves = Arrays.asList(
                new CubicCurveData(new PointF(0f, 0f), new PointF(10f, 0f), new PointF(10f, 0f)),
                new CubicCurveData(new PointF(10f, 0f), new PointF(10f, 10f), new PointF(10f, 10f)));
        Path open = new Path();
        ShapeUtils.createPath(new ShapeData(new PointF(0f, 0f), false, curves), open);
        Path closed = new Path();
        ShapeUtils.createPath(new ShapeData(new PointF(0f, 0f), true, curves), closed);
        assertFalse(new PathMeasure(open, false).isClosed());
        assertEquals(20f, totalLength(open), 0.01f);
        assertTrue(new PathMeasure(closed, false).isClosed());
        // The closed shape adds the return line from (10,10) to (0,0), sqrt(200) or about 14.14,
        // on top of the open 20.
        assertEquals(20f + (float) Math.sqrt(200), totalLength(closed), 0.01f);
    }

    /**
     * Poolable test item that owns its PoolState, so the test can read the inPool flag that the
     * pool sets on release and clears on acquire.
     */
    static final class Item implements Pools.Poolable {
        final PoolStateTracker.PoolState state = new PoolStateTracker.PoolState();

        @Override
        public PoolStateTracker.PoolState getPoolState() {
            return state;
        }
    }

    @Test
    public void releasedObjectIsReusedAndItsInPoolFlagFollows() {
        Pools.FactoryPool<Item> pool = Pools.build(2, Item::new);
        // An item just handed out by the pool is not in it, so its flag starts false.
        Item item = pool.acquire();
        assertFalse(item.state.inPool);
        assertTrue(pool.release(item));
        assertTrue(item.state.inPool);
        // The released item is handed back on the next acquire instead of a new one, and its flag
        // is cleared again.
        assertSame(item, pool.acquire());
        assertFalse(item.state.inPool);
    }

    @Test
    public void touchHeldNearTheBottomEdgeScrollsALongList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // A hundred rows make the list longer than the activity's height, so there is room to
        // scroll down.
        String[] rows = new String[100];
        Arrays.fill(rows, "row");
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        activity.setContentView(list);
        // Running the main looper lets the list lay itself out and get a height before the touch
        // point is computed from it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());

        ListViewEdgeScroller scroller = new ListViewEdgeScroller(list);
        scroller.enabled = true;
        long now = SystemClock.uptimeMillis();
        // The down event lands 2 pixels above the list's bottom edge. onTouch returns false, so
        // the scroller does not consume the event.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, list.getHeight() - 2f, 0);
        assertFalse(scroller.onTouch(list, down));
        // Forty 50 ms steps advance the looper's clock by 2 seconds and run whatever the scroller
        // posted. The first visible position leaves 0 only if the list actually moved.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void pastingTwoClipItemsPutsThemOnTwoLines() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        // The clip holds two items, "one" and "two", and comes from the clipboard source.
        ClipData clip = new ClipData("paste", new String[]{"text/plain"}, new ClipData.Item("one"));
        clip.addItem(new ClipData.Item("two"));
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).build();
        // A null result means no content is handed back as unconsumed, and both items end up in
        // the field, joined by a newline.
        assertNull(new TextViewContentReceiver().onReceiveContent(edit, new ReceivedContent(info)));
        assertEquals("one\ntwo", edit.getText().toString());
    }

    @Test
    public void signalTaskReportsJsonEmptyOrTheError() {
        // The provider's collect methods are left empty, because only its inner delivery task is
        // under test; that task is an inner class, hence provider.new.
        BaseSignalProvider provider = new BaseSignalProvider() {
            @Override
            public void collectSignals(android.content.Context c, config.SignalsConfig s, com.unity3d.scar.adapter.common.a_2 a, SignalResult r) {
            }

            @Override
            public void collectSignalsForAdUnit(android.content.Context c, String u, config.SignalsConfig s, com.unity3d.scar.adapter.common.a_2 a, SignalResult r) {
            }
        };
        List<String> reports = new ArrayList<>();
        SignalCollectionListener listener = new SignalCollectionListener() {
            @Override
            public void onSignalsCollected(String signals) {
                reports.add("ok:" + signals);
            }

            @Override
            public void onSignalsCollectionFailed(String error) {
                reports.add("failed:" + error);
            }
        };
        // This result carries both signals and an error, and the expected report shows that the
        // signals are delivered and the error is not reported.
        SignalResult collected = new SignalResult();
        collected.signals.put("gma", "token");
        collected.error = "ignored";
        SignalResult failed = new SignalResult();
        failed.error = "timeout";
        // Three cases in order: signals present, an empty result with neither signals nor error,
        // and an error alone. The signal map is reported as JSON, and the empty result still
        // reports success, with an empty string.
        for (SignalResult result : Arrays.asList(collected, new SignalResult(), failed)) {
            provider.new SignalDeliveryTask(listener, result).run();
        }
        assertEquals(Arrays.asList("ok:{\"gma\":\"token\"}", "ok:", "failed:timeout"), reports);
    }
}
