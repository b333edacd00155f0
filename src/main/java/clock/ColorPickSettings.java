package clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Clock widgets' shared time receiver: one broadcast receiver on the application context for as
 * long as a listener is registered; each minute tick, time or zone change and date change is
 * handed to every registered listener.
 */
public final class ColorPickSettings {
    private static final ArrayList<TimeChangeListener> sListeners = new ArrayList<>();
    private static Context sContext;

    private static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            for (TimeChangeListener listener : new ArrayList<>(sListeners)) {
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    listener.onTimeTick();
                } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                    listener.onDateChange();
                } else {
                    listener.onTimeChange();
                }
            }
        }
    };

    private ColorPickSettings() {
    }

    public static void register(Context context, TimeChangeListener listener) {
        if (sListeners.contains(listener)) {
            return;
        }
        sListeners.add(listener);
        if (sContext == null) {
            sContext = context.getApplicationContext();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            // The system's time broadcasts still reach a receiver that is not exported.
            ContextCompat.registerReceiver(sContext, sReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    public static void unregister(TimeChangeListener listener) {
        if (sListeners.remove(listener) && sListeners.isEmpty() && sContext != null) {
            sContext.unregisterReceiver(sReceiver);
            sContext = null;
        }
    }
}
