package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import api.RetrofitProvider;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Runs the main looper until a condition holds (network callbacks arrive on it), 10 s at most. */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        // counted sleeps, not the clock: Robolectric fakes System.nanoTime/currentTimeMillis in test code
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (i >= 500) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** Runs the main looper until the app's client has no call queued or running and their answers have run. */
    public static void forRequests() {
        until(() -> {
            Dispatcher calls = RetrofitProvider.retrofit == null ? null
                    : ((OkHttpClient) RetrofitProvider.retrofit.callFactory()).dispatcher();
            // queued ones first: a queued call turns running only when a running one ends
            return (calls == null || calls.queuedCallsCount() + calls.runningCallsCount() == 0)
                    && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }
}
