/*
 * Runnable whose type picks one argument-free static call: 0 runs ud.b(), and any other value runs
 * InMobiUnifiedIdService.a().
 */
package app.handlers;

import com.inmobi.media.ud;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

public final class UnifiedIdTask implements Runnable {
    public UnifiedIdTask(int type) {
        this.type = type;
    }

    public final int type;


    @Override
    public final void run() {
        switch (type) {
            case 0:
                ud.b();
                break;
            default:
                InMobiUnifiedIdService.a();
                break;
        }
    }
}
