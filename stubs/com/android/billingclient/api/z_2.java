/*
 * Stand-in for the billing library's internal service connection (not public API), under the
 * shrunk name the app calls. When the bind succeeds the stand-in client b_2 becomes ready and
 * answers for the service; setup is reported OK to the listener on the main thread.
 */
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class z_2 implements ServiceConnection {
    /** Lock for b and c. */
    public final Object a = new Object();
    /** Set once the connection is ended; no result is reported after that. */
    public boolean b;
    public BillingClientStateListener c;
    public final b_2 d;

    public z_2(final b_2 client, final BillingClientStateListener listener) {
        this.d = client;
        this.c = listener;
    }

    /** Reports the setup result to the listener, unless the connection was ended. */
    public final void a(final BillingResult result) {
        synchronized (this.a) {
            if (this.c != null && !this.b) {
                this.c.onBillingSetupFinished(result);
            }
        }
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        this.d.g = this;
        this.d.n = true;
        this.d.a = 2;
        this.d.g().post(() -> a(c0_2.k));
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        this.d.g = null;
        this.d.a = 0;
        synchronized (this.a) {
            if (this.c != null) {
                this.c.onBillingServiceDisconnected();
            }
        }
    }
}
