/*
 * Contract for gathering signals, in general or for one ad unit, into a caller-supplied
 * SignalResult that is reported through the given collector.
 */
package app.signals;

import android.content.Context;

import com.unity3d.scar.adapter.common.a_2;

import config.SignalsConfig;

public interface SignalProvider {
    void collectSignals(Context context, SignalsConfig config, a_2 collector, SignalResult result);
    void collectSignalsForAdUnit(Context context, String adUnit, SignalsConfig config, a_2 collector, SignalResult result);
}
