/*
 * Runnable that chooses by kind, fixed at construction: 0 calls f2_2.a(), and any other value
 * calls k3_2.K(), both without arguments.
 */
package app.handlers;

import com.inmobi.media.f2_2;
import com.inmobi.media.k3_2;

public final class SwitchTask implements Runnable {
    public final int kind;
    public SwitchTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                f2_2.a();
                break;
            }
            default: {
                k3_2.K();
                break;
            }
        }
    }
}
