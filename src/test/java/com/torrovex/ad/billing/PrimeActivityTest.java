/*
 * Drives the prime purchase screen under Robolectric and checks that the user never ends up prime.
 * A theme-store gate starts PrimeActivity, which forwards to PrimeActivityNew. Before the screen
 * opens, installPlayStore registers a Play billing service in the shadow package manager so
 * billing can connect; the last test skips this on purpose. openFromThemeGate does the two-hop
 * launch and runs the main looper so setup work finishes before any assertion. The buy tests click
 * each container, see a loading dialog, and idle the looper until it closes.
 */
package com.torrovex.ad.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import app.prefs.PrefsRequest;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.OsUtil;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Prime screen: a prime gate opens it; both buy buttons run the purchase flow, which fails and closes the loading dialog; the user stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PrimeActivityTest {
    /**
     * The Robolectric application that every helper here uses; the package-manager and
     * started-activity shadows come from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers the service under the vending package together with a BIND intent filter, so an
     * intent with that action resolves to it; addServiceIfNotPresent keeps a second call from
     * adding a duplicate entry.
     */
    private void installPlayStore() {
        // The device has a Play billing service, so the billing stand-in connects (and answers unpaid).
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
    }

    /**
     * Launches the screen the way the theme store does and returns the second activity, already
     * set up.
     */
    private PrimeActivityNew openFromThemeGate() {
        // With checkActivities(true), startActivity fails for activities the manifest does not
        // declare, so both hops are checked against real declarations.
        shadowOf(app).checkActivities(true);
        ThemeDownloadActivity.startPrimeActivity(app);
        // The shadow only records the gate's intent and does not run it, so the test builds
        // PrimeActivity from that intent by hand.
        Intent gate = shadowOf(app).getNextStartedActivity();
        PrimeActivity first = Robolectric.buildActivity(PrimeActivity.class, gate).setup().get();
        // PrimeActivity is expected to forward during setup, so its next recorded start is the
        // intent for PrimeActivityNew.
        Intent started = shadowOf(first).getNextStartedActivity();
        assertEquals(PrimeActivityNew.class.getName(), started.getComponent().getClassName());
        PrimeActivityNew prime = Robolectric.buildActivity(PrimeActivityNew.class, started).setup().get();
        // 200 ms of main-looper time lets delayed posts from the screen's setup run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return prime;
    }

    /**
     * A stored yearly price feeds the plan label, the list is expected to hold 7 items, and
     * neither buy click may grant prime.
     */
    @Test
    public void buyButtonsRunTheFlowAndTheUserStaysUnpaid() {
        installPlayStore();
        // The price is written before the screen opens because the label is read at setup: "$9.99"
        // becomes "Yearly plan: $9.99/year".
        PrefsRequest.getInstance(app).putString(PrefsRequest.getPrefsName(app), "pref_year_sub_price", "$9.99");
        PrimeActivityNew prime = openFromThemeGate();
        assertEquals(7, prime.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("Yearly plan: $9.99/year", ((TextView) prime.findViewById(R.id.year_sub_textview)).getText().toString());

        // Each pass clicks one container and checks that the newest dialog is showing. It then
        // idles the looper so the failed flow's callback can dismiss that dialog.
        for (int id : new int[] {R.id.one_time_buy_container, R.id.year_sub_container}) {
            prime.findViewById(id).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(loading.isShowing());
        }
        assertFalse(OsUtil.isPrimeUser(prime));
    }

    /**
     * Two purchases in purchased state and already acknowledged are handed in, one for the "inapp"
     * query and one for "subs", both with the same signature string; the test expects neither to
     * verify.
     */
    @Test
    public void purchasesThatFailVerificationGiveNoPrime() throws Exception {
        installPlayStore();
        b_2.handInPurchase("inapp", new Purchase(
                "{\"productIds\":[\"oreo_o_prime_key\"],\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":true}", "c2ln"));
        b_2.handInPurchase("subs", new Purchase(
                "{\"productIds\":[\"o_launcher_subs_per_year\"],\"purchaseToken\":\"t2\",\"purchaseState\":1,\"acknowledged\":true}", "c2ln"));
        // A leftover subscription flag set to true lets the test see whether the query result
        // rewrites it.
        LauncherPrefs.putBoolean(app, "is_sub_user", true);

        PrimeActivityNew prime = openFromThemeGate();

        // The queries answered (the stale subscription flag is rewritten), but neither purchase verified.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(app, "is_sub_user", true));
        // is_purchased is read with default false, so this passes whether the flag was written
        // false or never written. is_sub_user above is read with default true, so only a rewrite
        // to false passes.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(app, "is_purchased", false));
        assertFalse(OsUtil.isPrimeUser(prime));
    }

    /**
     * No billing service is registered here, so billing cannot connect; the click must still end
     * its loading dialog.
     */
    @Test
    public void withoutPlayStoreTheBuyButtonStillEndsTheLoading() {
        PrimeActivityNew prime = openFromThemeGate();
        prime.findViewById(R.id.one_time_buy_container).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // A single idle runs the failure path that dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertFalse(OsUtil.isPrimeUser(prime));
    }
}
