package power;

import android.content.Context;
import android.os.PowerManager;

/** Partial wake locks of the app's background work, tagged with what they are for. */
public final class WakeLockHelper {
    private WakeLockHelper() {
    }

    public static PowerManager.WakeLock create(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WorkManager: " + tag);
    }
}
