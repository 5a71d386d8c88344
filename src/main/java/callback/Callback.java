package callback;

/** A callback handed to the InMobi wrapper task. */
public interface Callback {
}
