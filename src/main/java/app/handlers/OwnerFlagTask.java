/*
 * Runnable that captures an M3 and a boolean, then on run passes them to the static M3.a with null
 * as the middle argument.
 */
package app.handlers;

import com.inmobi.media.M3;

public final class OwnerFlagTask implements Runnable {
    public OwnerFlagTask(M3 owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public final M3 owner;

    public final boolean enabled;

    @Override
    public final void run() {
        M3.a(this.owner, null, this.enabled);
    }
}
