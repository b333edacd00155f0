/*
 * Stand-in for the ironSource (LevelPlay) rewarded-video callback: the stand-in SDK never fills, so
 * only "no ad available" is ever reported.
 */
package com.ironsource.mediationsdk.sdk;

public interface LevelPlayRewardedVideoListener {
    void onAdUnavailable();
}
