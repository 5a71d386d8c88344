/*
 * Runnable whose run makes one argument-free static call, mc.b().
 */
package app.handlers;

import com.inmobi.media.mc;

public final class MediaBInitTask implements Runnable {
    @Override
    public final void run() {
        mc.b();
    }
}
