/*
 * Runnable that captures a Callback and a ca_2 handler, then on run passes the pair to W9.a when
 * type is 0, or to ca_2.b for any other type.
 */
package app.handlers;

import callback.Callback;

import com.inmobi.media.W9;
import com.inmobi.media.ca_2;

public final class WrapperTask implements Runnable {
    public final int type;
    public final Callback callback;
    public final ca_2 handler;
    /**
     * Constructor order is callback, handler, type, and both branches pass callback before
     * handler.
     */
    public WrapperTask(Callback callback, ca_2 handler, int type) {
        this.type = type;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                W9.a(callback, handler);
                break;
            default:
                ca_2.b(callback, handler);
                break;
        }
    }
}
