/*
 * Stand-in for the Audience Network's media view implementation; the stand-in has no ad to put in
 * the view.
 */
package com.facebook.ads.internal.api;

import com.facebook.ads.MediaView;

public interface MediaViewApi {
    void initialize(AdViewConstructorParams params, MediaView view);
}
