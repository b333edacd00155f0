package monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.Holder;

/**
 * Watches connectivity for an image-request holder: when the device connects again, the holder's
 * pending requests restart (TrackerReceiver, default kind).
 */
public final class NetworkMonitor {
    public final Holder holder;
    public boolean connected;

    public NetworkMonitor(Context context, Holder holder) {
        this.holder = holder;
        this.connected = isConnected(context);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
