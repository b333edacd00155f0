/*
 * Exercises how the launcher handles system app widgets, with Robolectric's AppWidgetManager
 * shadow holding installed providers and bindings. start builds a Launcher and swaps its widget
 * host for one that records every id given to deleteAppWidgetId in deletedIds, without calling the
 * real host. placeWidget installs the clock provider with binding allowed, picks the first entry
 * in the widgets panel and waits for the host view. Results are checked on screen through
 * findWidgetView and in stored rows through count. Because loading is polled, waitFor idles the
 * main looper repeatedly for up to ten seconds, and FreshModel.reset runs around each test so no
 * model carries over.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.torrovex.launcher.setting.LauncherPrefs;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** System app widgets on the home screen: added from the widgets panel, resized, removed, refreshed. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {
    /**
     * The one provider that every test installs; its flattened form is the appWidgetProvider value
     * that stored rows hold.
     */
    private static final ComponentName CLOCK = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");

    /**
     * Shadow of the application's AppWidgetManager, taken in setUp; tests add providers, bound
     * widgets and the bind permission through it.
     */
    private ShadowAppWidgetManager widgets;
    /**
     * Ids that the launcher passes to the host's deleteAppWidgetId, filled by the host subclass
     * built in start; JUnit makes a new instance for each test, so the list starts empty every
     * time.
     */
    private final ArrayList<Integer> deletedIds = new ArrayList<>();
    /**
     * The Launcher built by the most recent placeWidget call, so tests can reach it alongside the
     * returned view.
     */
    private Launcher placedIn;

    /**
     * reset waits for the loader thread, clears LauncherAppState's INSTANCE and empties the
     * background data model that an earlier test may have left.
     */
    @Before
    public void setUp() throws Exception {
        FreshModel.reset();
        // Marks the first-run welcome as done before any Launcher is built.
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /**
     * Resets again so the next test does not inherit this test's model.
     */
    @After
    public void tearDown() throws Exception {
        FreshModel.reset();
    }

    /**
     * The stored row must have itemType 4, the widget's id and the flattened clock provider;
     * waitFor polls because the row may land after the view appears.
     */
    @Test
    public void widgetPickedInThePanelIsBoundPlacedAndStored() throws Exception {
        LauncherAppWidgetHostView view = placeWidget();
        Launcher launcher = placedIn;

        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) view.getTag();
        assertEquals(CLOCK, view.getAppWidgetInfo().provider);
        waitFor(() -> count("itemType=4 AND appWidgetId=" + info.appWidgetId + " AND appWidgetProvider='"
                + CLOCK.flattenToString() + "'") == 1);
    }

    /**
     * Binding is refused and a configure activity is declared, so the launcher must ask to bind
     * and then run configure. When configure is cancelled, it must give the id back and place
     * nothing.
     */
    @Test
    public void bindIsAskedForThenACancelledConfigureGivesTheIdBack() throws Exception {
        widgets.addInstalledProvider(provider(new ComponentName("com.example.clock", "com.example.clock.Setup")));
        // With binding refused, picking the widget must start ACTION_APPWIDGET_BIND rather than
        // binding directly.
        widgets.setAllowedToBindAppWidgets(false);
        Launcher launcher = start();

        pickFirstWidget(launcher);
        ShadowActivity shadow = shadowOf(launcher);
        Intent bind = shadow.getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        assertEquals(CLOCK, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        // Answering the bind with RESULT_OK lets the flow go on to the configure step.
        shadow.receiveResult(bind, Activity.RESULT_OK, null);

        Intent configure = shadow.getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.getAction());
        int id = configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Configure must use the same id as the bind request; the different fallbacks, -1 and -2,
        // stop two missing extras from passing as equal.
        assertEquals(bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -2), id);
        // Cancelling configure should make the launcher call deleteAppWidgetId once with that id,
        // which the host from start records.
        shadow.receiveResult(configure, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();

        assertEquals(1, deletedIds.size());
        assertEquals(id, (int) deletedIds.get(0));
        assertNull(findWidgetView(launcher));
    }

    /**
     * The widget is placed one cell wide. Dragging the resize frame's right edge out by one cell
     * width should make it two wide, both on screen and in its row.
     */
    @Test
    public void draggingTheResizeFrameEdgeStoresTheNewSpan() throws Exception {
        LauncherAppWidgetHostView view = placeWidget();
        Launcher launcher = placedIn;
        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) view.getTag();
        // Confirms that the starting span of 1 is stored before resizing, so the later spanX=2
        // match proves a change.
        waitFor(() -> count("appWidgetId=" + info.appWidgetId + " AND spanX=1") == 1);
        AppWidgetResizeFrame frame = null;
        // Scans the drag layer's children for the resize frame shown after placing; if more than
        // one matches, the last one wins.
        for (int i = 0; i < launcher.mDragLayer.getChildCount(); i++) {
            if (launcher.mDragLayer.getChildAt(i) instanceof AppWidgetResizeFrame) {
                frame = (AppWidgetResizeFrame) launcher.mDragLayer.getChildAt(i);
            }
        }
        assertNotNull(frame);

        Rect r = new Rect();
        // Gets the widget's bounds in drag-layer coordinates, which is the space the frame's touch
        // events use.
        launcher.mDragLayer.getDescendantCoordRectRelativeToSelf(view, r);
        // The CellLayout is the host view's grandparent; its cell width sets how far the edge is
        // dragged.
        int cell = ((CellLayout) view.getParent().getParent()).getCellWidth();
        long t = SystemClock.uptimeMillis();
        // The gesture is a down on the right edge at mid-height, a move half a cell out, and an up
        // a full cell out. For a right edge at x=300 and cells 100 wide, that is 300, 350, 400:
        // one extra column.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.right, r.centerY(), 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, r.right + cell / 2f, r.centerY(), 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, r.right + cell, r.centerY(), 0));

        // The layout params hold the new horizontal span straight after the up event; the stored
        // row is polled afterwards.
        assertEquals(2, ((CellLayout.LayoutParams) view.getLayoutParams()).cellHSpan);
        waitFor(() -> count("appWidgetId=" + info.appWidgetId + " AND spanX=2 AND spanY=1") == 1);
    }

    /**
     * A quick tap must not start a drag, but a press held past the long-press timeout must drag
     * the widget's info.
     */
    @Test
    public void holdingAWidgetStartsItsDragButATapDoesNot() throws Exception {
        LauncherAppWidgetHostView view = placeWidget();
        Launcher launcher = placedIn;
        // Runs one second of looper time so work posted after placing can finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Removes the drag layer's topmost child before touching the widget, so that child cannot
        // take the events.
        launcher.mDragLayer.removeView(launcher.mDragLayer.getChildAt(launcher.mDragLayer.getChildCount() - 1));
        long t = SystemClock.uptimeMillis();

        // A down followed by an up 50 ms later at (5, 5) is a tap. Idling for twice the long-press
        // timeout afterwards shows that no delayed long press fires.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        assertFalse(launcher.getDragController().isDragging());

        // A second down with no up, then twice the timeout, is a long press; the drag must then
        // carry the widget's tag as its dragInfo.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        assertTrue(launcher.getDragController().isDragging());
        assertEquals(view.getTag(), launcher.getDragController().getDragObject().dragInfo);
    }

    /**
     * Dropping the widget on the delete target must remove its view, delete its row and pass its
     * id to deleteAppWidgetId.
     */
    @Test
    public void removingAWidgetDeletesItsRowAndGivesItsIdBack() throws Exception {
        LauncherAppWidgetHostView view = placeWidget();
        Launcher launcher = placedIn;
        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) view.getTag();
        waitFor(() -> count("appWidgetId=" + info.appWidgetId) == 1);

        // A hand-built drag object holding the widget's info and view is enough for
        // DeleteDropTarget.onDrop; no real drag gesture runs.
        DropTarget.DragObject drag = new DropTarget.DragObject();
        drag.dragInfo = info;
        drag.originalView = view;
        launcher.new DeleteDropTarget(launcher.mDropTargetBar).onDrop(drag);

        assertNull(findWidgetView(launcher));
        waitFor(() -> count("appWidgetId=" + info.appWidgetId) == 0);
        // The id reaches deletedIds through the host subclass from start, and waitFor polls for
        // it.
        waitFor(() -> deletedIds.contains(info.appWidgetId));
    }

    /**
     * A stored widget whose provider is missing shows a view without provider info. Once id 7 is
     * bound to the clock and the host hears onProvidersChanged, the launcher must replace that
     * view with a bound one.
     */
    @Test
    public void aWidgetWaitingForItsProviderIsBoundWhenTheProvidersChange() throws Exception {
        Launcher launcher = startWithWaitingWidget();
        LauncherAppWidgetHostView waiting = findWidgetView(launcher);
        assertNull(waiting.getAppWidgetInfo());

        // Binds id 7, the id in the stored row, to the clock provider with no configure activity.
        widgets.addBoundWidget(7, provider(null));
        launcher.mAppWidgetHost.onProvidersChanged();
        ShadowLooper.idleMainLooper();

        LauncherAppWidgetHostView bound = findWidgetView(launcher);
        // A different instance shows that the view was rebuilt rather than updated in place.
        assertTrue(bound != waiting);
        assertEquals(CLOCK, bound.getAppWidgetInfo().provider);
        assertEquals(7, ((LauncherAppWidgetInfo) bound.getTag()).appWidgetId);
    }

    /**
     * With no providers-changed call, the launcher must retry binding on its own once ten seconds
     * have passed, not earlier, and only once.
     */
    @Test
    public void withNoProviderChangeTheWaitingWidgetIsBoundAgainOnceAfterTenSeconds() throws Exception {
        Launcher launcher = startWithWaitingWidget();
        LauncherAppWidgetHostView waiting = findWidgetView(launcher);
        widgets.addBoundWidget(7, provider(null));

        // At nine seconds the placeholder is still the view shown; one more second crosses the
        // ten-second mark.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(findWidgetView(launcher) == waiting);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LauncherAppWidgetHostView bound = findWidgetView(launcher);
        assertEquals(CLOCK, bound.getAppWidgetInfo().provider);

        // the timeout took the listener away: a later provider change binds nothing again
        launcher.mAppWidgetHost.onProvidersChanged();
        ShadowLooper.idleMainLooper();
        assertTrue(findWidgetView(launcher) == bound);
    }

    /** The launcher starts with a stored widget whose provider is not installed yet. */
    private Launcher startWithWaitingWidget() throws Exception {
        // Builds a desktop row on screen 0 at cell (0, 0), two cells by one, with id 7 and the
        // clock provider. It is inserted before the Launcher is built so the first load picks it
        // up.
        ContentValues row = new ContentValues();
        row.put("itemType", ItemInfo.ITEM_TYPE_APPWIDGET);
        row.put("container", ItemInfo.CONTAINER_DESKTOP);
        row.put("screen", 0);
        row.put("cellX", 0);
        row.put("cellY", 0);
        row.put("spanX", 2);
        row.put("spanY", 1);
        row.put("appWidgetId", 7);
        row.put("appWidgetProvider", CLOCK.flattenToString());
        RuntimeEnvironment.getApplication().getContentResolver().insert(LauncherProvider.CONTENT_URI, row);
        // the host the waiting widget listens to is the launcher's own one
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Polls until the loaded row has a view on the workspace.
        waitFor(() -> findWidgetView(launcher) != null);
        return launcher;
    }

    /** A widget picked in the panel with binding allowed; its launcher is left in placedIn. */
    private LauncherAppWidgetHostView placeWidget() throws Exception {
        // The provider has no configure activity and binding is allowed, so picking it binds and
        // places it at once.
        widgets.addInstalledProvider(provider(null));
        widgets.setAllowedToBindAppWidgets(true);
        placedIn = start();
        pickFirstWidget(placedIn);
        return waitForWidgetView(placedIn);
    }

    /**
     * Builds a focused Launcher, swaps in the recording host, and waits until the widgets list is
     * loaded and the workspace has a page, the state that pickFirstWidget relies on.
     */
    private Launcher start() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().windowFocusChanged(true).get();
        // Replaced after setup; from here on, the launcher's calls to deleteAppWidgetId land in
        // deletedIds.
        launcher.mAppWidgetHost = new LauncherAppWidgetHost(launcher) {
            @Override
            public void deleteAppWidgetId(int appWidgetId) {
                deletedIds.add(appWidgetId);
            }
        };
        waitFor(() -> launcher.mAllWidgets != null && launcher.mWorkspace.getPageCount() > 0);
        return launcher;
    }

    /**
     * Opens the widgets panel, checks that it is visible and clicks its row at position 0.
     */
    private void pickFirstWidget(Launcher launcher) {
        launcher.onClickAddWidgetButton(null);
        ListView panel = (ListView) launcher.mWidgetsView;
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.performItemClick(null, 0, 0);
    }

    /**
     * Once the view appears, one more idle runs work posted while it was being added, and the view
     * is looked up again before it is returned.
     */
    private LauncherAppWidgetHostView waitForWidgetView(Launcher launcher) throws Exception {
        waitFor(() -> findWidgetView(launcher) != null);
        ShadowLooper.idleMainLooper();
        return findWidgetView(launcher);
    }

    /**
     * Walks the workspace item views and keeps the last LauncherAppWidgetHostView it sees, or null
     * if there is none; a one-element array lets the lambda write the result.
     */
    private static LauncherAppWidgetHostView findWidgetView(Launcher launcher) {
        View[] found = new View[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            found[0] = view instanceof LauncherAppWidgetHostView ? view : found[0];
            return false;
        });
        return (LauncherAppWidgetHostView) found[0];
    }

    /**
     * Counts stored rows that match a raw SQL where clause; try-with-resources closes the cursor.
     */
    private static int count(String where) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(LauncherProvider.CONTENT_URI, null, where, null, null)) {
            return c.getCount();
        }
    }

    /**
     * Checks the condition first, so one that is already true returns without idling. Otherwise it
     * idles the main looper and sleeps 20 ms between checks, and fails with "timed out" once
     * 10,000 ms of wall time have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /**
     * A minimal provider description for CLOCK: 1 by 1 minimum, resizable both ways, and configure
     * set to null when there is no setup activity. The nested ActivityInfo and ApplicationInfo
     * carry the package, class and "Clock" label.
     */
    private static AppWidgetProviderInfo provider(ComponentName configure) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = CLOCK;
        info.configure = configure;
        info.minWidth = 1;
        info.minHeight = 1;
        info.resizeMode = AppWidgetProviderInfo.RESIZE_BOTH;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = CLOCK.getPackageName();
        info.providerInfo.name = CLOCK.getClassName();
        info.providerInfo.nonLocalizedLabel = "Clock";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.packageName = CLOCK.getPackageName();
        return info;
    }
}
