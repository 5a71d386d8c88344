/*
 * Base for signal providers whose nested task hands a finished SignalResult to a
 * SignalCollectionListener, either as a JSON string of the collected signals or as the stored
 * error.
 */
package app.signals;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseSignalProvider implements SignalProvider {

    public final class SignalDeliveryTask implements Runnable {
        public final SignalCollectionListener collector;
        public final SignalResult result;

        public SignalDeliveryTask(SignalCollectionListener collector, SignalResult result) {
            this.collector = collector;
            this.result = result;
        }

        @Override
        public final void run() {
            HashMap<String, Object> signals = result.signals;
            // Collected signals take precedence, so a result holding one entry and an error is
            // still reported as success with a one-key JSON object.
            if (signals.size() > 0) {
                collector.onSignalsCollected(new JSONObject(signals).toString());
            } else if (result.error == null) {
                collector.onSignalsCollected("");
            } else {
                collector.onSignalsCollectionFailed(result.error);
            }
        }
    }
}
