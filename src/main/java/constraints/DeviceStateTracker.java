/*
 * Reports whether the battery is not low to the constraint tracker base class. computeState
 * derives the first value from the sticky battery broadcast. After that, onReceive flips the state
 * on the system's battery okay and battery low broadcasts, listed by createIntentFilter.
 */
package constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.work.Logger;

import taskexecutor.TaskExecutor;

/** Tracks whether the battery is not low (above 15 %, or charging). */
public final class DeviceStateTracker extends BroadcastReceiverConstraintTracker<Boolean> {
    private static final String TAG = Logger.tagWithPrefix("BatteryNotLowTracker");

    public DeviceStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        return filter;
    }

    @Override
    public Boolean computeState() {
        Intent battery = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            // With no sticky battery intent, the battery is assumed not low.
            return true;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Level is divided by scale, e.g. 14 / 100 = 0.14, which is not above 0.15 and so reads as
        // low unless the status is unknown.
        float level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // An unknown status counts as not low whatever the level.
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level > 0.15f;
    }

    @Override
    public void onReceive(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        Logger.get().debug(TAG, "Received " + action);
        if (Intent.ACTION_BATTERY_OKAY.equals(action)) {
            setState(true);
        } else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            setState(false);
        }
    }
}
