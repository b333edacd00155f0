package ads;

import com.ironsource.mediationsdk.sdk.InitializationListener;

/**
 * Starts loading an interstitial once the ad network has finished initialising.
 */
public final class AdInitListener implements InitializationListener {
    @Override
    public void onInitializationComplete() {
        AdManager.prepare();
    }
}
