package app.secondary;

/** A service slot of ServiceHolder. */
public final class SecondaryService {
}
