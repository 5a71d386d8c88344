/*
 * Runnable whose run makes one argument-free static call, k3_2.M().
 */
package app.handlers;

import com.inmobi.media.k3_2;

public final class ResetTask implements Runnable {
    @Override
    public final void run() {
        k3_2.M();
    }
}
