package app.prefs;

import android.os.Handler;
import android.os.Looper;

/** Runs PrefsRequest's preference writes on its "prefs_thread". */
public final class PrefsHandler extends Handler {
    public PrefsHandler(Looper looper) {
        super(looper);
    }
}
