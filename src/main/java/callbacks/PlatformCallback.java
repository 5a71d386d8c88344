package callbacks;

/** A callback handed to Vungle's AndroidPlatform. */
public interface PlatformCallback {
}
