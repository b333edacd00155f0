/*
 * Stand-in for the Audience Network's loader of its implementation: hands out a media view
 * implementation that shows nothing.
 */
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.internal.api.MediaViewApi;

public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {
    }

    public static DynamicLoaderFactory makeLoader(final Context context) {
        return new DynamicLoaderFactory();
    }

    public MediaViewApi createMediaViewApi() {
        return (params, view) -> { };
    }
}
