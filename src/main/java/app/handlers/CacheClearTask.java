/*
 * Runnable whose run makes one argument-free static call, ka_2.c().
 */
package app.handlers;

import com.inmobi.media.ka_2;

public final class CacheClearTask implements Runnable {
    @Override
    public final void run() {
        ka_2.c();
    }
}
