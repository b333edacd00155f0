/*
 * Reports charging state to the constraint tracker base class. computeState reads the sticky
 * battery broadcast for the first value. After that, onReceive updates the state from the power
 * connected and disconnected broadcasts listed by createIntentFilter.
 */
package constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.work.Logger;

import taskexecutor.TaskExecutor;

/** Tracks whether the device is charging (plugged in). */
public final class AnimatorTracker extends BroadcastReceiverConstraintTracker<Boolean> {
    private static final String TAG = Logger.tagWithPrefix("BatteryChrgTracker");

    public AnimatorTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        return filter;
    }

    @Override
    public Boolean computeState() {
        // Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
        // without registering anything. It returns null when none has been sent, and that case is
        // treated as not charging.
        Intent battery = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // FULL also counts, since the battery is reported full while still on power.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    @Override
    public void onReceive(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        Logger.get().debug(TAG, "Received " + action);
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            setState(true);
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            setState(false);
        }
    }
}
