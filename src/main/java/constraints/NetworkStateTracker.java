/*
 * Reports network connectivity to the constraint tracker base class. The constructor picks one
 * listening mechanism by API level, and startTracking and stopTracking both branch on
 * networkCallback so they register and unregister the same one. computeState and
 * currentNetworkState both ask ConnectivityManager for the active network.
 */
package constraints;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.work.Logger;

import taskexecutor.TaskExecutor;

/**
 * Tracks whether the device is connected to a network: on API 24 and later through a default
 * network callback, earlier through the connectivity broadcast (TrackerReceiver kind 0).
 */
public final class NetworkStateTracker extends ConstraintTracker<Boolean> {
    private static final String TAG = Logger.tagWithPrefix("NetworkStateTracker");

    private final ConnectivityManager connectivityManager;
    private final NetworkStateCallback networkCallback;
    private final TrackerReceiver broadcastReceiver;

    public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Exactly one of networkCallback and broadcastReceiver is non-null. The choice is made
        // once here, so start and stop always use the same path.
        if (Build.VERSION.SDK_INT >= 24) {
            networkCallback = new NetworkStateCallback(this);
            broadcastReceiver = null;
        } else {
            networkCallback = null;
            broadcastReceiver = new TrackerReceiver(this, 0);
        }
    }

    /** Whether a network is connected now. */
    public Boolean currentNetworkState() {
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // disconnected.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public Boolean computeState() {
        return currentNetworkState();
    }

    @Override
    public void startTracking() {
        if (networkCallback != null) {
            Logger.get().debug(TAG, "Registering network callback");
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            Logger.get().debug(TAG, "Registering broadcast receiver");
            // Registered on the application context, so stopTracking must unregister it on that
            // same context.
            appContext.registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void stopTracking() {
        if (networkCallback != null) {
            Logger.get().debug(TAG, "Unregistering network callback");
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } else {
            Logger.get().debug(TAG, "Unregistering broadcast receiver");
            appContext.unregisterReceiver(broadcastReceiver);
        }
    }
}
