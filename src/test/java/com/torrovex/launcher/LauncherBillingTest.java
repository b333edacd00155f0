/*
 * Checks that a purchase the billing layer receives, but cannot verify, leaves the launcher
 * treating the user as unpaid. The test registers a service for the Play billing bind action with
 * the package manager and hands a purchase to b_2. It sets the prime flags true, then starts the
 * launcher and waits until is_sub_user is written. Afterwards all four prime checks must read
 * false, and the handed-in purchases are cleared by reflection.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.OsUtil;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import drawer.DrawerStyleUtil;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The launcher's billing listener and setup task keep an unpaid user unpaid, even when a purchase that fails verification comes in. */
@RunWith(RobolectricTestRunner.class)
public class LauncherBillingTest {
    @Before
    public void freshModel() throws Exception {
        // Starts from a reset model.
        FreshModel.reset();
    }

    @After
    public void takeThePurchaseBack() throws Exception {
        FreshModel.reset();
        // Empties b_2's static handedIn map by reflection, so this test's purchase does not carry
        // into later tests.
        ReflectionHelpers.<Map<?, ?>>getStaticField(b_2.class, "handedIn").clear();
    }

    @Test
    public void unverifiedPurchaseChangesNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Under Robolectric the billing bind needs a service that resolves for its action; without
        // one the connection has nothing to bind to.
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(context.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // A purchased, acknowledged prime product. The second argument is the signature, and the
        // class comment says it fails verification.
        b_2.handInPurchase("inapp", new Purchase(
                "{\"productIds\":[\"oreo_o_prime_key\"],\"purchaseToken\":\"token\",\"purchaseState\":0,\"acknowledged\":true}",
                "c2lnbmF0dXJl"));
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        // flags left from before: the setup task sets them again from what billing stored
        DrawerStyleUtil.isPrime = KKStoreTabHostActivity.storageReady = true;

        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        // Gives the billing listener up to 20 rounds of 100 ms of looper time. Writing is_sub_user
        // marks that it has run.
        for (int i = 0; i < 20 && !LauncherPrefs.getPrefs(context).contains("is_sub_user"); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        // the purchase list reached the launcher's listener, without the unverified purchase
        assertTrue(LauncherPrefs.getPrefs(context).contains("is_sub_user"));
        // The field, OsUtil and both static flags are each checked, because each is a separate
        // place the paid state could reach.
        assertFalse(launcher.mIsPrimeUser);
        assertFalse(OsUtil.isPrimeUser(launcher));
        assertFalse(DrawerStyleUtil.isPrime);
        assertFalse(KKStoreTabHostActivity.storageReady);
        // leaving the home screen ends the billing connection
        controller.pause().stop().destroy();
    }
}
