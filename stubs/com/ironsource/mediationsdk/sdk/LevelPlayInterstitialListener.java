/*
 * Stand-in for the ironSource (LevelPlay) interstitial callback: the stand-in SDK never fills, so
 * only a failed load is ever reported.
 */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface LevelPlayInterstitialListener {
    void onAdLoadFailed(IronSourceError error);
}
