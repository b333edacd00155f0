/*
 * Billing callback that turns purchase updates into launcher prime status and saved purchase
 * flags, reaching the Launcher through a weak reference.
 */
package com.torrovex.launcher;

import com.android.billingclient.api.Purchase;
import com.torrovex.launcher.setting.LauncherPrefs;

import app.billing.BillingCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class LauncherBillingListener implements BillingCallback {
    /**
     * Set by the creator after construction; if the referent has been cleared, onPurchasesUpdated
     * returns early.
     */
    WeakReference<Launcher> weakReference;

    @Override
    public final void onBillingClientSetupFinished() {
    }

    @Override
    public final void onPurchasesUpdated(ArrayList purchases) {
        Launcher launcher = weakReference.get();
        if (launcher == null) {
            return;
        }
        // Becomes true only if a purchase holds a subscription product. It is saved after the
        // loop, so a non-null list without one writes false, while a null list writes nothing.
        // This method only ever sets mIsPrimeUser to true.
        boolean z = false;
        if (purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = (Purchase) purchases.get(i);
                // Matching is by product id in the purchase's product list.
                if (purchase.getProducts().contains("oreo_o_prime_key")) {
                    LauncherPrefs.putBoolean(launcher, "is_purchased", true);
                    launcher.mIsPrimeUser = true;
                }
                if (purchase.getProducts().contains("o_launcher_subs_per_month") || purchase.getProducts().contains("o_launcher_subs_per_half_year") || purchase.getProducts().contains("o_launcher_subs_per_year") || purchase.getProducts().contains("note_8_launcher_prime_key")) {
                    launcher.mIsPrimeUser = true;
                    z = true;
                }
            }
            LauncherPrefs.putBoolean(launcher, "is_sub_user", z);
        }
    }

    public LauncherBillingListener() {}
}
