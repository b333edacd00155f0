package com.torrovex.launcher;

import com.android.billingclient.api.m_2;
import com.torrovex.launcher.setting.LauncherPrefs;

import app.billing.BillingCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class Launcher$LauncherBillingListener implements BillingCallback {
    WeakReference<Launcher> weakReference;

    @Override
    public final void onBillingClientSetupFinished() {
    }

    @Override
    public final void onPurchasesUpdated(ArrayList purchases) {
        // The launcher is held weakly; once it is gone, updates are ignored.
        Launcher launcher = weakReference.get();
        if (launcher == null) {
            return;
        }
        boolean z = false;
        // A null list leaves is_sub_user untouched.
        if (purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                m_2 purchase = (m_2) purchases.get(i);
                // Matching is by substring of purchase.a(), so any value containing the key
                // counts.
                if (purchase.a().contains("oreo_o_prime_key")) {
                    LauncherPrefs.putBoolean(launcher, "is_purchased", true);
                    launcher.mIsPrimeUser = true;
                }
                if (purchase.a().contains("o_launcher_subs_per_month") || purchase.a().contains("o_launcher_subs_per_half_year") || purchase.a().contains("o_launcher_subs_per_year") || purchase.a().contains("note_8_launcher_prime_key")) {
                    launcher.mIsPrimeUser = true;
                    z = true;
                }
            }
            // is_sub_user is rewritten on every non-null update, and is false when no subscription
            // key matched. is_purchased is only ever set to true here.
            LauncherPrefs.putBoolean(launcher, "is_sub_user", z);
        }
    }

    public Launcher$LauncherBillingListener() {}
}
