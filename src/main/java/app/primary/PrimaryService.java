package app.primary;

/** A service slot of ServiceHolder. */
public final class PrimaryService {
}
