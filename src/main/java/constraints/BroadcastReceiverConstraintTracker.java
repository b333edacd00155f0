package constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.p0_2;
import androidx.work.Logger;

import taskexecutor.TaskExecutor;

/**
 * A {@link ConstraintTracker} which listens for updates to a general-purpose {@link
 * android.content.BroadcastReceiver}
 */
public abstract class BroadcastReceiverConstraintTracker<T> extends ConstraintTracker<T> {

    private static final String TAG =
            Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");

    /**
     * One receiver per tracker, so stopTracking unregisters the same object that startTracking
     * registered.
     */
    public final p0_2 receiver =
            new p0_2(this,5);

    /**
     * @return The {@link IntentFilter} that represents the {@link Intent}s that needs to be
     * tracked.
     */
    public abstract IntentFilter createIntentFilter();

    /**
     * Called when this constraint tracker receives a {@link android.content.BroadcastReceiver#onReceive(Context,
     * Intent)} callback an {@link Intent} matching the {@link IntentFilter} returned from {@link
     * #createIntentFilter()}.
     */
    public abstract void onReceive(Intent intent);

    public BroadcastReceiverConstraintTracker(Context context, TaskExecutor taskExecutor) {
      super(context, taskExecutor);
    }

    @Override
    public final void startTracking() {
        Logger.get().debug(TAG, "Registering broadcast receiver");
        IntentFilter filter = createIntentFilter();
        // Registration uses the application context, so the receiver outlives any single Activity.
        appContext.registerReceiver(receiver, filter);
    }

    @Override
    public final void stopTracking() {
        Logger.get().debug(TAG, "Unregistering broadcast receiver");
        p0_2 receiver =
                this.receiver;
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this must follow a matching startTracking.
        appContext.unregisterReceiver(receiver);
    }
}
