/*
 * Checks SidebarContainerView and SiderBarConfigActivity, which share the "sidebar_pref"
 * preferences. The first test writes favourites and card switches, hosts the sidebar in a plain
 * activity, and checks the cards before and after an action_update_sidebar broadcast. The second
 * test clicks the settings screen's switches, checks what they write, and checks the broadcast
 * sent on leaving.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SidebarContainerViewTest {

    /** Favorites come from sidebar_pref; the cards follow their switches and reload on action_update_sidebar. */
    @Test
    public void cardsFollowPrefsAndReloadOnUpdate() {
        Host.installApps();
        Context context = RuntimeEnvironment.getApplication();
        // saveFavorites writes each component in flattened form followed by ";;", as the next
        // assertion shows for two favourites.
        SidebarContainerView.saveFavorites(context, new ArrayList<>(Arrays.asList(
                new ComponentName("com.example.mail", "com.example.mail.MainActivity"),
                new ComponentName("com.example.maps", "com.example.maps.MainActivity"))));
        assertEquals("com.example.mail/com.example.mail.MainActivity;;com.example.maps/com.example.maps.MainActivity;;",
                context.getSharedPreferences("sidebar_pref", 0).getString("sidebar_favorites", null));
        // The battery card's switch is turned off before the sidebar loads.
        context.getSharedPreferences("sidebar_pref", 0).edit().putBoolean("showBatteryManage", false).commit();

        // A plain activity hosts the view; the sidebar is built with null attributes and set as
        // content so it gets attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SidebarContainerView sidebar = new SidebarContainerView(activity, null);
        sidebar.addView(sidebar.sidebarView);
        activity.setContentView(sidebar);
        // The reload is called by hand and the looper idled, so the cards exist before they are
        // checked.
        sidebar.reloadSidebar();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(sidebar.batteryHolder);
        // Three cards are shown while the battery card is off.
        assertEquals(3, sidebar.sideList.getChildCount());
        RecyclerView favorites = sidebar.favoritesHolder.itemView.findViewById(R.id.sidebar_tool_collection);
        // The two favorites and the add slot.
        assertEquals(3, favorites.getAdapter().getItemCount());

        // Switching battery on and memory off leaves the card count at three: one card in, one
        // card out.
        context.getSharedPreferences("sidebar_pref", 0).edit().putBoolean("showBatteryManage", true)
                .putBoolean("showMemoryClean", false).commit();
        // The broadcast is limited to this app's package.
        context.sendBroadcast(new Intent("action_update_sidebar").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(sidebar.batteryHolder);
        assertEquals(3, sidebar.sideList.getChildCount());
        // The memory card's holder is still there but is no longer attached to the window.
        assertFalse(sidebar.memoryCleanHolder.itemView.isAttachedToWindow());
    }

    /** The settings screen's switches write the sidebar prefs; leaving it tells the sidebar. */
    @Test
    public void settingsSwitchCardsAndTellTheSidebar() {
        SiderBarConfigActivity activity = Robolectric.buildActivity(SiderBarConfigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SiderBarConfigActivity.class)).setup().get();
        SwitchCompat master = activity.findViewById(R.id.sidebar_switch);
        // The main switch starts checked; a click stores false under pref_desktop_enable_side_bar
        // in the default preferences.
        assertTrue(master.isChecked());
        master.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_desktop_enable_side_bar", true));

        RecyclerView cards = activity.findViewById(R.id.siderbar_recyclerview);
        // The list gets no layout pass here, so it is measured and laid out by hand at 1000x2000
        // to give position 0 a view.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 2000);
        View first = cards.getLayoutManager().findViewByPosition(0);
        ((SwitchCompat) first.findViewById(R.id.item_sign)).performClick();
        // The first card is Favorites; its switch writes showFavorites.
        assertFalse(activity.getSharedPreferences("sidebar_pref", 0).getBoolean("showFavorites", true));

        activity.onBackPressed();
        // The update must be the first broadcast this test records, so clicking the switches sent
        // none before it.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("action_update_sidebar", sent.getAction());
    }
}
