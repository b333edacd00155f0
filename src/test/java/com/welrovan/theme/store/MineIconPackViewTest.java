/*
 * Registers fake icon-pack activities with the shadow package manager, opens the store host on its
 * MINE tab and checks the icon-pack grid. answer adds one resolve entry per intent action, so a
 * package that answers two actions checks that the grid shows it only once. apply clicks a grid
 * cell, picks the first row of the dialog that opens and idles the looper for 200 ms. It is called
 * twice, to check that the stored package and the applied mark move from Pastel to Neon and that
 * an apply broadcast names Neon.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.theme.ThemeTabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import themedata.ThemeItem;

/** Store host, MINE tab (job 1): installed icon packs are listed once each and applying one moves the mark. */
@RunWith(RobolectricTestRunner.class)
public class MineIconPackViewTest {
    /**
     * Builds a ResolveInfo whose activity and application both carry pkg, with the activity named
     * pkg + ".Theme" and the label set as a non-localized string. It then registers that entry as
     * an answer to an intent carrying only the given action.
     */
    private static void answer(ShadowPackageManager pm, String action, String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Theme";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        pm.addResolveInfoForIntent(new Intent(action), info);
    }

    /**
     * A null view is passed, so the grid's click listener must not need the cell view.
     * getLatestDialog returns the newest dialog, which is the one this call's grid click opened.
     */
    private static void apply(MineIconPackView view, int position) {
        view.gridView.performItemClick(null, position, position);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(0), 0, 0); // "apply"
        // Advancing the clock by 200 ms lets delayed posts from the apply run before the caller
        // checks preferences and marks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    @Test
    public void iconPacksAreListedOnceAndTheAppliedMarkMoves() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Neon answers two of the icon-pack intents, Pastel one.
        answer(pm, "com.gau.go.launcherex.theme", "com.pack.neon", "Neon");
        answer(pm, "org.adw.launcher.THEMES", "com.pack.neon", "Neon");
        answer(pm, "org.adw.launcher.THEMES", "com.pack.pastel", "Pastel");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "MINE");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, start).setup().get();
        MineIconPackView view = ((ThemeTabsFragment) store.getSupportFragmentManager().findFragmentByTag("f2")).mMineIconPackTab;
        assertEquals(3, view.themeItems.size()); // Neon, Pastel and the "find more" cell

        // Position 1 is Pastel, the second installed pack, so the default preferences should now
        // name its package.
        apply(view, 1);
        assertEquals("com.pack.pastel", PreferenceManager.getDefaultSharedPreferences(store).getString("theme_package_name", null));
        assertEquals(3, view.themeItems.size()); // the refreshed list keeps its "find more" cell
        // Position 0 is Neon, and this second apply must move the applied flag from Pastel's cell
        // to Neon's.
        apply(view, 0);
        assertEquals("com.pack.neon", view.applyPackage);
        assertTrue(((ThemeItem) view.themeItems.get(0)).isApplied);
        assertFalse(((ThemeItem) view.themeItems.get(1)).isApplied);
        boolean sent = false;
        // A broadcast counts if its action ends in .ACTION_APPLY_THEME and it carries the Neon
        // package. The |= keeps the flag once it is set, so later broadcasts cannot clear it.
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent |= broadcast.getAction().endsWith(".ACTION_APPLY_THEME") && "com.pack.neon".equals(broadcast.getStringExtra("EXTRA_THEME_PKG"));
        }
        assertTrue(sent);
    }
}
