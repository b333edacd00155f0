/*
 * Reports whether device storage is not low as a Boolean driven by the storage OK and LOW
 * broadcasts: computeState reads the last sticky broadcast for an initial value, and onReceive
 * turns each later broadcast into a setState call.
 */
package constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Logger;

import taskexecutor.TaskExecutor;

/**
 * {@link ConstraintTracker} that tracks the storage not low state.
 */
public final class StorageNotLowTracker extends BroadcastReceiverConstraintTracker<Boolean> {

    private static final String TAG = Logger.tagWithPrefix("StorageNotLowTracker");

    public StorageNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        return filter;
    }

    @Override
    public Boolean computeState() {
        // Registering a null receiver only returns the current sticky intent matching the filter;
        // no receiver stays registered.
        Intent currentLowStorageIntent = appContext.registerReceiver(null, createIntentFilter());
        // No sticky broadcast, or one without an action, counts as storage not low, so the
        // constraint is treated as met.
        if (currentLowStorageIntent == null
                || currentLowStorageIntent.getAction() == null) {
            return true;
        }

        String action = currentLowStorageIntent.getAction();
        switch (action) {
            case Intent.ACTION_DEVICE_STORAGE_LOW:
                return false;
            case Intent.ACTION_DEVICE_STORAGE_OK:
                return true;
            default:
                return null;
        }
    }

    @Override
    public void onReceive(Intent intent) {
        // Broadcasts without an action are dropped, and actions other than the two in the filter
        // fall through the switch without changing state.
        if (intent.getAction() == null) {
            return;
        }

        Logger.get().debug(TAG, "Received " + intent.getAction());
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_DEVICE_STORAGE_LOW:
                setState(false);
                break;
            case Intent.ACTION_DEVICE_STORAGE_OK:
                setState(true);
                break;
        }
    }
}
