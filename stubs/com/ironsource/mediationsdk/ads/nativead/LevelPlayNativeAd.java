/*
 * Stand-in for the ironSource (LevelPlay) native ad, with the internal task the app names under its
 * shrunk name (showing a loaded ad). The stand-in SDK never loads an ad, so there is nothing to show.
 */
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class LevelPlayNativeAd {
    public static void b(final LevelPlayNativeAd ad, final AdapterNativeAdData data, final AdapterNativeAdViewBinder binder, final AdInfo info) {
    }
}
