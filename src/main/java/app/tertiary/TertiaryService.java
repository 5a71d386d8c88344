package app.tertiary;

/** A service slot of ServiceHolder. */
public final class TertiaryService {
}
