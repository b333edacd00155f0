/*
 * Stand-in for the billing library's internal telemetry transport (not public API), under the
 * shrunk name app/core/Holder uses: a is set when no transport could be made, b is the transport.
 * No telemetry leaves the app, so d() sends nothing.
 */
package com.android.billingclient.api;

import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.zzhe;

public final class d0_2 {
    public boolean a;
    public Transport<zzhe> b;

    public void d(final zzhe record) {
    }
}
