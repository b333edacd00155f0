/*
 * Stand-in for the Audience Network's view construction parameters: the context.
 */
package com.facebook.ads.internal.api;

import android.content.Context;

public final class AdViewConstructorParams {
    private final Context context;

    public AdViewConstructorParams(final Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }
}
