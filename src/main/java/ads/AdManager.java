package ads;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

/**
 * Receives the ad network's interstitial and rewarded-video callbacks and keeps an interstitial
 * loading once the network was initialised.
 */
public final class AdManager implements LevelPlayInterstitialListener, LevelPlayRewardedVideoListener {
    private static final String TAG = "AdManager";
    private static AdManager sInstance;
    /** Set once IronSource.init was called, so it is called only once. */
    public static boolean sInitStarted;

    public static synchronized AdManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        return sInstance;
    }

    /**
     * No setting switches ads off; whether an ad is shown is up to the network's fill.
     */
    public static boolean isDisabled() {
        return false;
    }

    /**
     * Loads an interstitial when the network was started and has none ready.
     */
    public static void prepare() {
        if (sInitStarted && !IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial();
        }
    }

    @Override
    public void onAdLoadFailed(IronSourceError error) {
        Log.i(TAG, "interstitial load failed: " + error);
    }

    @Override
    public void onAdUnavailable() {
        Log.i(TAG, "no rewarded video available");
    }
}
