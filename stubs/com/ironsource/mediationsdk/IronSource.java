/*
 * Stand-in for the ironSource (LevelPlay) ad SDK entry point: the members the launcher calls. No ad
 * network is reached and no ad is ever shown. init() reports completion on the main thread, the
 * rewarded listener then hears that no ad is available, and an interstitial load fails with
 * "no fill", as the SDK answers when the network has no ad.
 */
package com.ironsource.mediationsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER, NATIVE_AD }

    /** Error code the SDK gives when the network has no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 509;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;
    private static String appKey;

    private IronSource() {
    }

    public static void setLevelPlayInterstitialListener(final LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(final LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void init(final Context context, final String key, final InitializationListener listener) {
        appKey = key;
        HANDLER.post(() -> {
            if (listener != null) {
                listener.onInitializationComplete();
            }
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onAdUnavailable();
            }
        });
    }

    public static void loadInterstitial() {
        final IronSourceError error = appKey == null
                ? new IronSourceError(IronSourceError.ERROR_CODE_INIT_FAILED, "init() was not called")
                : new IronSourceError(ERROR_CODE_NO_FILL, "No ads to show");
        HANDLER.post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onAdLoadFailed(error);
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }
}
