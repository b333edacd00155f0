/*
 * Bridges ConnectivityManager network callbacks into a NetworkStateTracker: on a lost network or a
 * capabilities change it recomputes the tracker's network state and passes it to setState, which
 * skips notifying listeners when the new state equals the stored one.
 */
package constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.Logger;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStateTracker tracker;

    public NetworkStateCallback(NetworkStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onLost(Network network) {
        Logger.get().debug("NetworkStateCallback", "Network connection lost");
        tracker.setState(tracker.currentNetworkState());
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Logger.get().debug("NetworkStateCallback", "Network capabilities changed");
        tracker.setState(tracker.currentNetworkState());
    }
}
