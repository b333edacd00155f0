/*
 * Drives the app drawer and home-screen editing under Robolectric, then reads back both the views
 * and the LauncherProvider rows. Drags are synthetic: ACTION_DOWN on the icon, the launcher's long
 * click, moves, then ACTION_UP, all dispatched to the drag layer. The main looper is idled in
 * between so drop animations and posted work finish. Each test starts from a home screen on which
 * the loader has placed the Music icon. Database reads poll with a deadline, because rows are
 * written off the main thread.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrovex.launcher.folder.FolderIcon;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The drawer and arranging the home screen, through the launcher's own views and model. */
@RunWith(RobolectricTestRunner.class)
public class LauncherArrangeTest {
    /**
     * Built again in openHomeScreen for each test.
     */
    private Launcher launcher;

    /**
     * The reset also runs after each test, not only before it.
     */
    @After
    public void letTheLoaderFinish() throws Exception {
        FreshModel.reset();
    }

    @Before
    public void openHomeScreen() throws Exception {
        // The apps are installed and the welcome guide is turned off before the launcher is built,
        // so the first load already sees them.
        FreshModel.reset();
        Host.installApps();
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Polls for up to 10 seconds, sleeping 50 ms per round, until Music appears. Reaching the
        // deadline does not fail here; a later lookup of Music just returns null.
        for (long end = System.currentTimeMillis() + 10_000; FreshModel.find(launcher.getWorkspace(), "Music") == null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Each round runs the binds that the loader has posted to the main thread.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theDrawerListsEveryAppAndATapStartsIt() {
        launcher.showAppsView(false, false);
        // Lets the drawer bind its list before the apps are looked up in it.
        ShadowLooper.idleMainLooper();
        // The second field of each Host.APPS entry is the label that is searched for in the
        // drawer.
        for (String[] app : Host.APPS) {
            assertNotNull(app[1] + " in the drawer", FreshModel.find(launcher.getAppsView(), app[1]));
        }
        // Robolectric records the start instead of launching anything, so getNextStartedActivity
        // reads it.
        FreshModel.find(launcher.getAppsView(), "Camera").performClick();
        assertEquals("com.example.camera.MainActivity",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDraggedIconMovesToTheEmptyCellAndItsRowFollows() {
        BubbleTextView music = FreshModel.find(launcher.getWorkspace(), "Music");
        ItemInfo info = (ItemInfo) music.getTag();
        CellLayout page = (CellLayout) music.getParent().getParent();
        // The last cell of the page, for example (4, 4) on a 5 x 5 grid.
        int targetX = page.getCountX() - 1, targetY = page.getCountY() - 1;
        // The target has to be empty, so that the drop is a plain move and not a merge into a
        // folder.
        assertTrue(!page.isOccupied(targetX, targetY));
        drag(music, centerOfCell(page, targetX, targetY));

        // The in-memory ItemInfo already holds the new cell after the drag.
        assertEquals(targetX, info.cellX);
        assertEquals(targetY, info.cellY);
        // The row is updated asynchronously; cellOfRow waits until it matches.
        int[] row = cellOfRow(info.id);
        assertEquals(targetX, row[0]);
        assertEquals(targetY, row[1]);
    }

    @Test
    public void anIconDroppedOnAnotherMakesAFolder() {
        BubbleTextView music = FreshModel.find(launcher.getWorkspace(), "Music");
        BubbleTextView phone = FreshModel.find(launcher.getWorkspace(), "Phone");
        ItemInfo phoneInfo = (ItemInfo) phone.getTag();
        CellLayout page = (CellLayout) phone.getParent().getParent();
        // Phone's cell is read before the drag, because after the drop a FolderIcon stands at that
        // cell.
        int cellX = phoneInfo.cellX, cellY = phoneInfo.cellY;
        drag(music, centerOfCell(page, cellX, cellY));

        View atPhone = page.getChildAt(cellX, cellY);
        assertTrue("a folder where Phone was: " + atPhone, atPhone instanceof FolderIcon);
        // The folder holds both icons: Phone and the dropped Music.
        assertEquals(2, ((FolderInfo) atPhone.getTag()).contents.size());
    }

    @Test
    public void anIconDroppedOnTheRemoveBarLeavesThePageAndTheDatabase() {
        BubbleTextView music = FreshModel.find(launcher.getWorkspace(), "Music");
        long id = ((ItemInfo) music.getTag()).id;
        dropOnBar(music, R.id.drop_target_bar);
        // One second of looper time lets the drop animation and the removal finish.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertNull(FreshModel.find(launcher.getWorkspace(), "Music"));
        // Polls for up to 5 seconds, because the row is deleted off the main thread.
        for (long end = System.currentTimeMillis() + 5_000; rowExists(id) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        assertFalse(rowExists(id));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anIconDroppedOnEditOpensTheEditorWhoseLabelAndTemplateReachTheIcon() {
        // Native graphics lets the edited icon's pixels be read as they were really drawn.
        BubbleTextView music = FreshModel.find(launcher.getWorkspace(), "Music");
        long id = ((ItemInfo) music.getTag()).id;
        dropOnBar(music, R.id.edit_drop_target);
        ShadowLooper.idleMainLooper();

        // The edit target only starts the editor. The test builds that activity itself from the
        // recorded intent.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), started.getComponent().getClassName());
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, started).setup().get();
        assertEquals("Music", editor.label.getText().toString());
        editor.label.setText("Tunes");
        // the round plate (template 0, after the header): the icon is drawn on it, its corners left clear
        ((RecyclerView) editor.findViewById(R.id.edit_info_templates)).findViewHolderForAdapterPosition(1).itemView.performClick();
        editor.findViewById(R.id.edit_info_done).performClick();
        ShadowLooper.idleMainLooper();

        // getViewForId takes an int, so the long row id is narrowed.
        BubbleTextView edited = launcher.getWorkspace().getViewForId((int) id);
        assertEquals("Tunes", edited.getText().toString());
        Bitmap icon = ((ShortcutInfo) edited.getTag()).iconBitmap;
        // A clear corner pixel and an opaque centre show that the icon was drawn onto the round
        // plate.
        assertEquals(0, Color.alpha(icon.getPixel(1, 1)));
        assertEquals(255, Color.alpha(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)));
        assertTrue(editor.isFinishing());
    }

    /**
     * Returns true when any provider row has this _id.
     */
    private static boolean rowExists(long id) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(LauncherProvider.CONTENT_URI,
                null, "_id=?", new String[] {Long.toString(id)}, null)) {
            return c.getCount() > 0;
        }
    }

    /**
     * cellToRect gives the cell in the page's own coordinates. The page's rect within the drag
     * layer shifts that into the coordinates touch() uses. For example, a page whose top is at 100
     * and a cell centred at (60, 60) give (60, 160).
     */
    private int[] centerOfCell(CellLayout page, int cellX, int cellY) {
        Rect cell = new Rect();
        page.cellToRect(cellX, cellY, 1, 1, cell);
        Rect pageRect = new Rect();
        launcher.getDragLayer().getDescendantCoordRectRelativeToSelf(page, pageRect);
        return new int[] {pageRect.left + cell.centerX(), pageRect.top + cell.centerY()};
    }

    /**
     * The order matters. The DOWN tells the drag layer where the touch began, the long click
     * starts the drag, and only then do moves carry the icon.
     */
    private void drag(View icon, int[] to) {
        Rect from = new Rect();
        launcher.getDragLayer().getDescendantCoordRectRelativeToSelf(icon, from);
        touch(MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
        assertTrue(launcher.onLongClick(icon));
        touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
        // held there a moment, as a finger would before letting go
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // A second move one pixel further along, after the pause, followed by the UP at the same
        // point.
        touch(MotionEvent.ACTION_MOVE, to[0] + 1, to[1]);
        touch(MotionEvent.ACTION_UP, to[0] + 1, to[1]);
        // Twenty rounds, each running pending work and then advancing the clock by 100 ms: two
        // seconds in all, for the drop to settle.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The icon long-pressed and dropped on a view of the bar that shows while dragging (remove, edit). */
    private void dropOnBar(View icon, int barViewId) {
        Rect from = new Rect();
        launcher.getDragLayer().getDescendantCoordRectRelativeToSelf(icon, from);
        touch(MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
        assertTrue(launcher.onLongClick(icon));
        // The bar only shows once dragging has begun, so it must be laid out before its rect is
        // read.
        ShadowLooper.idleMainLooper();
        Rect bar = new Rect();
        launcher.getDragLayer().getDescendantCoordRectRelativeToSelf(launcher.findViewById(barViewId), bar);
        touch(MotionEvent.ACTION_MOVE, bar.centerX(), bar.centerY());
        touch(MotionEvent.ACTION_UP, bar.centerX(), bar.centerY());
    }

    /**
     * Builds an event whose down time and event time are both now, with no meta state. It is
     * recycled back to the pool after dispatch.
     */
    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        launcher.getDragLayer().dispatchTouchEvent(ev);
        ev.recycle();
    }

    /**
     * Polls the row's cell for up to 5 seconds and returns it once its cellX equals the cellX of
     * Music's ItemInfo. Only cellX is compared. A timeout returns {-1, -1}, which no real cell
     * matches.
     */
    private int[] cellOfRow(long id) {
        for (long end = System.currentTimeMillis() + 5_000; System.currentTimeMillis() < end; ) {
            try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                    LauncherProvider.CONTENT_URI, new String[] {"cellX", "cellY"}, "_id=?",
                    new String[] {Long.toString(id)}, null)) {
                // The row is expected to exist; moveToFirst's result is not checked.
                c.moveToFirst();
                int[] cell = {c.getInt(0), c.getInt(1)};
                if (cell[0] == ((ItemInfo) FreshModel.find(launcher.getWorkspace(), "Music").getTag()).cellX) {
                    return cell;
                }
            }
            ShadowLooper.idleMainLooper();
        }
        return new int[] {-1, -1};
    }
}
