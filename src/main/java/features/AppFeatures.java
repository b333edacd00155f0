package features;

import android.os.Build;

/** Which optional launcher features this platform supports. */
public final class AppFeatures {
    private AppFeatures() {
    }

    /**
     * "Add icon to Home screen" for newly installed apps: the platform hands new installs to the
     * default launcher from Android O on.
     */
    public static boolean isAddIconToHomeAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
