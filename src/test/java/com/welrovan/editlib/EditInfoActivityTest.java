/*
 * Tests the icon editor. EditInfoActivity is started with the extras the launcher's edit action
 * passes for a Music icon, and a tap on its template grid starts either the icon-pack path or the
 * picture path. Each path ends in assertSentToLauncher, which checks the last application
 * broadcast for the icon id, title and a bitmap whose width tells the new icon from the 48-pixel
 * original. Two further tests drive ListItemAdapter from ChangeIconSelectActivity directly: one
 * passes a convertView of the wrong type, the other a row whose second icon id fails to load.
 */
package com.welrovan.editlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.editlib.view.IconSingleListItemView;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.iconedit.ListItemAdapter;

/** The icon editor's "Icon pack" and "Picture" templates: the icon picked in a pack or cropped from a picture goes to the launcher. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {
    @Test
    public void anIconPickedFromAnIconPackIsHandedToTheLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Host.install(new String[] {"com.example.pack", "Pack"});
        ComponentName pack = new ComponentName("com.example.pack", "com.example.pack.MainActivity");
        // An activity answering org.adw.launcher.THEMES is registered for the pack, and the pack
        // chooser is expected to list exactly this one entry.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));
        EditInfoActivity editor = editorTapping(2);
        AlertDialog packs = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, packs.getListView().getAdapter().getCount());
        // Picks the first and only pack.
        packs.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ChangeIconSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("com.example.pack", pick.intent.getStringExtra("icon_pack_package"));
        // The pick request carries the edited app's component along with the pack package.
        assertEquals(MUSIC, pick.intent.getParcelableExtra("component_name"));

        Bitmap picked = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // The picked icon is 32 wide, so a width of 32 in the broadcast shows it replaced the
        // 48-wide original.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("icon_bitmap", picked));
        assertSentToLauncher(editor, 32);
    }

    @Test
    public void aPictureCroppedIntoTheIconIsHandedToTheLauncher() {
        // Grid position 3 starts a content pick instead of the pack chooser used at position 2.
        EditInfoActivity editor = editorTapping(3);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A successful picture pick leads straight to a crop request with request code 16.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/photo/1")));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(16, crop.requestCode);

        // The crop returns its image under data at 40 pixels, again distinct from 48.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        assertSentToLauncher(editor, 40);
    }

    @Test
    public void anIconRowGivenTheRecycledPreviewShowsIcons() {
        ChangeIconSelectActivity picker = Robolectric.buildActivity(ChangeIconSelectActivity.class).setup().get();
        ListItemAdapter adapter = new ListItemAdapter(picker, picker);
        adapter.items.add(new ArrayList<>(Arrays.asList("1", "2")));
        // The recycled view is a plain ImageView, not a row, and a row view must still come back.
        View row = adapter.getView(0, new ImageView(picker), new FrameLayout(picker));
        assertTrue(row instanceof IconSingleListItemView);
    }

    @Test
    public void aPackIconThatWontLoadClearsOnlyItsOwnSlot() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ChangeIconSelectActivity picker = Robolectric.buildActivity(ChangeIconSelectActivity.class,
                new Intent(context, ChangeIconSelectActivity.class).putExtra("icon_pack_package", context.getPackageName())).setup().get();
        ListItemAdapter adapter = new ListItemAdapter(picker, picker);
        // The first id names a drawable in this app's package, which is also the pack package
        // here; the second, 1, is not expected to load.
        adapter.items.add(new ArrayList<>(Arrays.asList(String.valueOf(R.drawable.ic_iconpack_preload), "1")));
        IconSingleListItemView row = (IconSingleListItemView) adapter.getView(0, null, new FrameLayout(picker));
        ImageView loaded = (ImageView) ((FrameLayout) row.getChildAt(0)).getChildAt(0);
        ImageView missing = (ImageView) ((FrameLayout) row.getChildAt(1)).getChildAt(0);
        // Polls up to 200 times at 50 ms, 10 seconds, until the failing slot is disabled.
        for (int i = 0; i < 200 && missing.isEnabled(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(missing.isEnabled());
        // The first slot must stay enabled and hold a bitmap, so the failure touched only its own
        // slot.
        assertTrue(loaded.isEnabled() && ((BitmapDrawable) loaded.getDrawable()).getBitmap() != null);
    }

    private static final ComponentName MUSIC = new ComponentName("com.example.music", "com.example.music.MainActivity");

    /** The editor as the launcher's Edit drop starts it for Music, with the grid item at adapterPosition tapped. */
    private static EditInfoActivity editorTapping(int adapterPosition) {
        Context context = RuntimeEnvironment.getApplication();
        // Icon id 7, title Music and a 48 by 48 bitmap are the values assertSentToLauncher later
        // checks against.
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, new Intent(context, EditInfoActivity.class)
                .putExtra("icon_id", 7L).putExtra("component_name", MUSIC).putExtra("icon_title", "Music")
                .putExtra("icon_bitmap", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888))).setup().get();
        ((RecyclerView) editor.findViewById(R.id.edit_info_templates)).findViewHolderForAdapterPosition(adapterPosition).itemView.performClick();
        return editor;
    }

    private static void assertSentToLauncher(EditInfoActivity editor, int iconWidth) {
        // Idles the main looper so a broadcast posted by the result handling is sent before the
        // list is read.
        ShadowLooper.idleMainLooper();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent edit = sent.get(sent.size() - 1);
        assertEquals("_editinfo_action", edit.getAction());
        // The default of -1 makes a missing id fail rather than match.
        assertEquals(7L, edit.getLongExtra("icon_id", -1));
        assertEquals("Music", edit.getStringExtra("icon_title"));
        assertEquals(iconWidth, ((Bitmap) edit.getParcelableExtra("icon_bitmap")).getWidth());
        assertTrue(editor.isFinishing());
    }
}
