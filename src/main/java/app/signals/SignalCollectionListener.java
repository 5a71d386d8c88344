package app.signals;

/** Receives collected signals as JSON, or the error message. */
public interface SignalCollectionListener {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
