/*
 * Stand-in for the billing library's internal purchase-update receiver (not public API), under the
 * shrunk name the app calls. Nothing registers it in the stand-in, so unregistering does nothing.
 */
package com.android.billingclient.api;

import android.content.Context;

public final class f0_2 {
    public void b(Context context) {
    }
}
