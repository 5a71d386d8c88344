package app.versions;

import android.content.Context;

/** Library version component: reads a version string from the context. */
public final class VersionComponent {
    public interface VersionReader {
        String a(Context context);
    }
}
