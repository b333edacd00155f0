/*
 * Stand-in for the billing library's internal broadcast manager (not public API), under the shrunk
 * name the app calls: the context and the two receivers that endConnection() unregisters.
 */
package com.android.billingclient.api;

import android.content.Context;

public final class g0_2 {
    public final Context a;
    public final f0_2 d = new f0_2();
    public final f0_2 e = new f0_2();

    public g0_2(Context context) {
        this.a = context;
    }
}
