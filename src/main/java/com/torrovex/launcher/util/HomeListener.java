/*
 * Registers a receiver for the close-system-dialogs broadcast between startWatch and stopWatch and
 * calls the set OnHomePressedListener when the broadcast's reason extra is "homekey". The listener
 * is read at delivery time, so it can be set before or after watching starts.
 */
package com.torrovex.launcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Watches for the Home key (the system closes its dialogs with the reason "homekey"). */
public class HomeListener {
    static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private BroadcastReceiver mReceiver;

    public HomeListener(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        // A second start while watching does nothing, so the receiver is never registered twice.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new Receiver();
        // API 33 and up take an export flag at registration; older releases use the form without
        // it.
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(mReceiver, mFilter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, mFilter);
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            // Clearing the field lets startWatch register again and makes a repeated stop do
            // nothing.
            mReceiver = null;
        }
    }

    final class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) && mListener != null) {
                mListener.onHomePressed();
            }
        }
    }
}
