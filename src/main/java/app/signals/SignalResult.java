/*
 * Mutable holder pairing collected signal entries with an optional error message.
 */
package app.signals;

import java.util.HashMap;

public final class SignalResult {
    public final HashMap<String, Object> signals = new HashMap<>();
    public String error = null;
}
