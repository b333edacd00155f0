/*
 * Stand-in for the Audience Network (com.facebook.ads) native-ad media view: the fields and the
 * member the app's reset task uses. The stand-in network has no ad, so the view stays empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.internal.api.AdViewConstructorParams;
import com.facebook.ads.internal.api.MediaViewApi;

public class MediaView extends FrameLayout {
    public Object mAdComponentViewApi;
    public MediaViewApi mMediaViewApi;
    public final AdViewConstructorParams mConstructorParams;

    public MediaView(final Context context) {
        super(context);
        this.mConstructorParams = new AdViewConstructorParams(context);
    }

    public void attachAdComponentViewApi(final Object api) {
        this.mAdComponentViewApi = api;
    }
}
