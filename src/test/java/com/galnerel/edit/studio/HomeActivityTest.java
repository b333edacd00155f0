/*
 * Tests the icon studio's home screen and config deletion against configs written to the app's
 * external files folder. savedConfig lays down the folder and configs.json the app reads; the home
 * grid shows built-in packs before the saved config, and tapping the saved one starts the editor
 * with its title. Deleting a config removes only its own folder.
 */
package com.galnerel.edit.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.jalrovik.editor.DeleteIconConfigTask;
import com.galnerel.edit.studio.bean.IconConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static File savedConfig(android.content.Context context, String title) throws Exception {
        File dir = new File(context.getExternalFilesDir(null), "icon_studio/configs/" + title);
        // mkdirs must create the folder, so each title can be written only once per test.
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "configs.json").toPath(),
                ("{\"title\":\"" + title + "\",\"iconPack\":\"Default\"}").getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    @Test
    public void homeListsBuiltInsAndSavedConfigsAndATapOpensTheEditor() throws Exception {
        savedConfig(org.robolectric.RuntimeEnvironment.getApplication(), "Mine");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = activity.binding.iconPackRecyclerView;
        // Four cells: the built-in packs plus the one saved config 'Mine', which comes last at
        // position 3.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Exact 1080 by 1920 specs give the grid a size so it binds rows for the lookups below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        android.widget.ImageView builtIn = grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.welrovan.oreo.R.id.icon);
        org.junit.Assert.assertNotNull("a built-in pack shows its preview from assets", builtIn.getDrawable());
        RecyclerView.ViewHolder last = grid.findViewHolderForAdapterPosition(3);
        last.itemView.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // The tap starts MainActivity with the config's title in the 'config' extra.
        assertEquals("com.galnerel.edit.studio.MainActivity", started.getComponent().getClassName());
        assertEquals("Mine", started.getStringExtra("config"));
    }

    @Test
    public void deletingAConfigRemovesItsFolderOnly() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        File mine = savedConfig(context, "Mine");
        File other = savedConfig(context, "Other");
        // run() is called on the test thread, so the deletion is finished when it returns.
        new DeleteIconConfigTask(context, new IconConfig("Mine")).run();
        assertFalse(mine.exists());
        assertTrue(other.exists());
    }
}
