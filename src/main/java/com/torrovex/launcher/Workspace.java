/*
 * Keeps the child pages and mScreenOrder in step, so a page's child index is also the index of its
 * screen id, while the dock layout is reached through mHotseat and is not a child. The drag
 * callbacks share state. onDragStart adds a temporary empty page, and onDragEnd posts a cleanup
 * that removes or keeps it. onDragOver and acceptDrop run findDropCell, which leaves the target
 * layout and cell in fields that onDrop reads without recomputing. setup must run before the
 * state, page or drag methods, since they use the launcher, hotseat and transition animation it
 * stores.
 */
package com.torrovex.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torrovex.launcher.gesture.RotateGestureDetector;
import com.torrovex.launcher.gesture.ShoveGestureDetector;

import com.torrovex.launcher.folder.FolderIcon;
import com.torrovex.launcher.util.ItemInfoMatcher;

import java.util.ArrayList;

/**
 * The home screen pages. Each page is a {@link CellLayout} with a screen id; items are placed by
 * their container, screen and cell. Items are dragged here from the pages, the dock and all apps:
 * a drop on a free cell moves the item there, a drop on an icon makes a folder of the two, a drop
 * on a folder adds the item to it.
 */
public class Workspace extends PagedView implements DropTarget, DragController.DragListener {
    /** Whether two-finger gestures on the workspace are handled. */
    public static boolean mSwipeGestureOn = true;

    /** What the pages are showing. */
    public enum State { NORMAL, NORMAL_HIDDEN, SPRING_LOADED, OVERVIEW }

    /**
     * mDragMode holds one of these. onDragOver sets NONE over a free cell and ADD_TO_FOLDER over a
     * folder icon.
     */
    static final int DRAG_MODE_NONE = 0;
    static final int DRAG_MODE_CREATE_FOLDER = 1;
    static final int DRAG_MODE_ADD_TO_FOLDER = 2;
    static final int DRAG_MODE_REORDER = 3;

    /**
     * Id of the temporary drag page. Ids made here start at 0 and go up, so they never equal it,
     * and findSpaceForItem skips it.
     */
    private static final long EXTRA_EMPTY_SCREEN_ID = -201;
    /**
     * Milliseconds an item must stay in an edge band before the page turns.
     */
    private static final int EDGE_SCROLL_DELAY = 600;

    public Launcher mLauncher;
    public DragController mDragController;
    public Runnable mRemoveEmptyScreenRunnable;
    /**
     * Changed only by setState, which records the new state before animating, so getState already
     * returns the target during the transition.
     */
    State mState = State.NORMAL;
    WorkspaceStateTransitionAnimation mStateTransitionAnimation;
    /**
     * Screen id of each page by child index. Every add or remove of a page view is paired with the
     * same change here, and getScreenWithId relies on that.
     */
    final ArrayList<Long> mScreenOrder = new ArrayList<>();
    private Hotseat mHotseat;
    /**
     * A page index, not a screen id; it is passed to snapToPage or setCurrentPage.
     */
    private int mDefaultPage;
    private int mDragMode = DRAG_MODE_NONE;
    private CellLayout mDragTargetLayout;
    /**
     * Column and row under the dragged icon's centre. findDropCell writes them, and onDragOver,
     * acceptDrop and onDrop read them.
     */
    private final int[] mTargetCell = new int[2];
    private final Rect mTmpRect = new Rect();
    /**
     * Point in the found layout's own coordinates, handed from findLayoutUnder to findDropCell.
     */
    private final int[] mTmpXY = new int[2];
    private static final int FOLDER_CREATION_TIMEOUT = 250;
    /**
     * Times the hover over an icon before folder creation. It is cancelled whenever the hovered
     * view changes or the drag leaves.
     */
    private final Alarm mFolderCreationAlarm = new Alarm();
    private FolderIcon.PreviewBackground mFolderCreateBg;
    private View mFolderCreationTarget;
    /**
     * -1 means left, 1 right and 0 none. The pending mEdgeScroll is reposted only when this
     * changes.
     */
    private int mEdgeScrollDirection;
    /**
     * The turn counts from getNextPage, the page a running scroll is heading for. It then resets
     * the direction, so the next onDragOver in the band posts another turn, and holding there
     * turns one page every 600 ms.
     */
    private final Runnable mEdgeScroll = () -> {
        snapToPage(getNextPage() + mEdgeScrollDirection);
        mEdgeScrollDirection = 0;
    };

    public Workspace(Context context) {
        this(context, null);
    }

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRotateDetector = new RotateGestureDetector(context, new RotateListener(this));
        mShoveDetector = new ShoveGestureDetector(context, new ShoveListener(this));
    }

    // Two-finger twists and shoves run the gesture actions set for them (handleTwoFingersGesture).
    private final RotateGestureDetector mRotateDetector;
    private final ShoveGestureDetector mShoveDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both detectors see every event before normal dispatch, and their results are ignored, so
        // scrolling and clicks still get the same event.
        mRotateDetector.onTouchEvent(ev);
        mShoveDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Must run before setState or page creation. New pages take their grid size and long-click
     * handler from the launcher stored here, and setState calls the animation made here.
     */
    public void setup(Launcher launcher, DragController dragController, Hotseat hotseat) {
        mLauncher = launcher;
        mDragController = dragController;
        mHotseat = hotseat;
        dragController.addDropTarget(this);
        dragController.addDragListener(this);
        mStateTransitionAnimation = new WorkspaceStateTransitionAnimation(launcher, this);
    }

    public State getState() {
        return mState;
    }

    public boolean isInOverviewMode() {
        return mState == State.OVERVIEW;
    }

    public void setState(State toState, boolean animated) {
        State fromState = mState;
        mState = toState;
        mStateTransitionAnimation.animateWorkspace(fromState, toState, animated);
    }

    // ---- screens ----

    public CellLayout insertNewWorkspaceScreen(long screenId) {
        // An id already present returns its page, so a duplicate id never adds a second page.
        CellLayout existing = getScreenWithId(screenId);
        if (existing != null) {
            return existing;
        }
        CellLayout page = new CellLayout(getContext());
        page.setGridSize(mLauncher.getNumColumns(), mLauncher.getNumRows());
        page.setTag(screenId);
        page.setOnLongClickListener(mLauncher);
        // New pages go in front of the temporary drag page so it stays last; when there is none,
        // they are appended.
        int index = mScreenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID);
        if (index < 0) {
            index = mScreenOrder.size();
        }
        mScreenOrder.add(index, screenId);
        addView(page, index);
        return page;
    }

    public CellLayout getScreenWithId(long screenId) {
        int index = mScreenOrder.indexOf(screenId);
        return index < 0 ? null : (CellLayout) getChildAt(index);
    }

    public long getScreenIdForPageIndex(int index) {
        // Gives -1 for any index outside the pages.
        return index >= 0 && index < mScreenOrder.size() ? mScreenOrder.get(index) : -1;
    }

    public ArrayList<Long> getScreenOrder() {
        return mScreenOrder;
    }

    public void removeAllWorkspaceScreens() {
        // Views and ids are cleared together to keep the index pairing, and the current page index
        // is reset to 0 directly.
        removeAllViews();
        mScreenOrder.clear();
        mCurrentPage = 0;
    }

    /** A free cell on any page (the first pages first), or a new page; fills out {screenId, x, y}. */
    public long[] findSpaceForItem(int spanX, int spanY) {
        int[] cell = new int[2];
        for (int i = 0; i < mScreenOrder.size(); i++) {
            long id = mScreenOrder.get(i);
            // Pages are tried in order, skipping the temporary one, and the first with room for
            // the span wins.
            if (id != EXTRA_EMPTY_SCREEN_ID && ((CellLayout) getChildAt(i)).findCellForSpan(cell, spanX, spanY)) {
                return new long[] {id, cell[0], cell[1]};
            }
        }
        // When no page has room, the new id is one above the largest and never below 0. For ids 0,
        // 3 and -201 the loop reaches max(0, 1, 4, -200) = 4, so the result is {4, 0, 0}.
        long newId = 0;
        for (long id : mScreenOrder) {
            newId = Math.max(newId, id + 1);
        }
        return new long[] {newId, 0, 0};
    }

    // ---- items ----

    public View createShortcut(ShortcutInfo info) {
        BubbleTextView view = new BubbleTextView(getContext());
        view.applyFromShortcutInfo(info, false);
        // The display is chosen from the container at creation time: the dock display for dock
        // items, the workspace display for all others.
        view.applyIconLayout(info.container == ItemInfo.CONTAINER_HOTSEAT
                ? BubbleTextView.DISPLAY_HOTSEAT : BubbleTextView.DISPLAY_WORKSPACE);
        view.setOnClickListener(mLauncher::onClick);
        view.setOnLongClickListener(mLauncher);
        return view;
    }

    /** Places a view for the item on its page or in the dock, where its fields say. */
    public void addInScreen(View child, ItemInfo info) {
        CellLayout layout;
        // A missing page for screenId is created here, so an item can bring its own page into
        // being.
        if (info.container == ItemInfo.CONTAINER_HOTSEAT) {
            layout = mHotseat.getLayout();
        } else {
            layout = getScreenWithId(info.screenId);
            if (layout == null) {
                layout = insertNewWorkspaceScreen(info.screenId);
            }
        }
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(info.cellX, info.cellY, info.spanX, info.spanY);
        // The tag links a view back to its item for mapOverItems, removeItem and the drop code.
        child.setTag(info);
        if (!layout.addViewToCellLayout(child, -1, (int) info.id, lp, true)) {
            // The cell does not exist (a smaller grid than the item was stored for): put it on the
            // first free cell of the same layout instead.
            int[] cell = new int[2];
            // If no cell fits the span either, the view stays unadded. When one fits, info and lp
            // both get the cell, so the stored position matches the view.
            if (layout.findCellForSpan(cell, info.spanX, info.spanY)) {
                info.cellX = lp.cellX = cell[0];
                info.cellY = lp.cellY = cell[1];
                layout.addViewToCellLayout(child, -1, (int) info.id, lp, true);
            }
        }
    }

    /** Views of all items on the pages and in the dock, folders' items too when recurse is set. */
    public void mapOverItems(boolean recurse, ItemOperator op) {
        // Pages are visited in order and the dock last. The first operator call that returns true
        // ends the whole walk.
        ArrayList<CellLayout> layouts = getAllLayouts();
        for (CellLayout layout : layouts) {
            ShortcutAndWidgetContainer container = layout.getShortcutsAndWidgets();
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                ItemInfo info = (ItemInfo) child.getTag();
                // With recurse, each item of a folder is passed with a null view instead of the
                // folder itself. A copy of contents is walked, so the operator may change the
                // folder.
                if (recurse && info instanceof FolderInfo) {
                    for (ShortcutInfo item : new ArrayList<>(((FolderInfo) info).contents)) {
                        if (op.evaluate(null, item)) {
                            return;
                        }
                    }
                } else if (info != null && op.evaluate(child, info)) {
                    return;
                }
            }
        }
    }

    ArrayList<CellLayout> getAllLayouts() {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            layouts.add((CellLayout) getChildAt(i));
        }
        if (mHotseat != null) {
            layouts.add(mHotseat.getLayout());
        }
        return layouts;
    }

    /**
     * Returns the first BubbleTextView on a page or in the dock whose item id equals id, or null.
     * Folder items are not searched, and the one-slot array lets the lambda hand the view out.
     */
    public BubbleTextView getViewForId(int id) {
        View[] found = new View[1];
        mapOverItems(false, (view, info) -> {
            if (info.id == id && view instanceof BubbleTextView) {
                found[0] = view;
                return true;
            }
            return false;
        });
        return (BubbleTextView) found[0];
    }

    /** Removes the matching items from the pages, the dock and the folders (not from the database). */
    public void removeItemsByMatcher(ItemInfoMatcher matcher) {
        // Children are walked from the end, so a removal does not shift those still to visit.
        // Folder icons stay even when all their items match; only their contents go.
        for (CellLayout layout : getAllLayouts()) {
            ShortcutAndWidgetContainer container = layout.getShortcutsAndWidgets();
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                View child = container.getChildAt(i);
                ItemInfo info = (ItemInfo) child.getTag();
                if (info instanceof FolderInfo) {
                    FolderInfo folder = (FolderInfo) info;
                    for (ShortcutInfo item : new ArrayList<>(folder.contents)) {
                        if (matcher.matchesInfo(item)) {
                            folder.remove(item, false);
                        }
                    }
                } else if (info != null && matcher.matchesInfo(info)) {
                    layout.removeView(child);
                }
            }
        }
    }

    public void removeItem(ItemInfo info) {
        for (CellLayout layout : getAllLayouts()) {
            ShortcutAndWidgetContainer container = layout.getShortcutsAndWidgets();
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                View child = container.getChildAt(i);
                // Matching is by identity, and only the first view found is removed.
                if (child.getTag() == info) {
                    layout.removeView(child);
                    return;
                }
            }
        }
    }

    public void moveToDefaultScreen(boolean animate) {
        if (animate) {
            snapToPage(mDefaultPage);
        } else {
            setCurrentPage(mDefaultPage);
        }
    }

    public void setDefaultPage(int page) {
        mDefaultPage = page;
    }

    public void updateChildrenLayersEnabled(boolean enabled) {
        // Only pages are switched, because the dock layout is not a child.
        for (int i = 0; i < getChildCount(); i++) {
            ((CellLayout) getChildAt(i)).enableHardwareLayer(enabled);
        }
    }

    /** A two-finger gesture (10 up, 11 down, 12 and 13 rotations) runs the action set for it. */
    public void handleTwoFingersGesture(int gesture) {
        // Nothing runs while the static switch is off or before setup.
        if (mSwipeGestureOn && mLauncher != null) {
            mLauncher.onTwoFingersGesture(gesture);
        }
    }

    public void setDragMode(int dragMode) {
        mDragMode = dragMode;
    }

    /**
     * Static accessors for the folder plate that cleanupFolderCreation animates back and clears.
     */
    static void setFolderCreationBackground(Workspace workspace, FolderIcon.PreviewBackground bg) {
        workspace.mFolderCreateBg = bg;
    }

    static FolderIcon.PreviewBackground getFolderCreationBackground(Workspace workspace) {
        return workspace.mFolderCreateBg;
    }

    /** The hovered icon changed: the folder plate shrinks away and a new wait begins. */
    private void cleanupFolderCreation() {
        // The alarm is cancelled first, so a pending wait does not fire for the icon just left.
        mFolderCreationAlarm.cancelAlarm();
        mFolderCreationTarget = null;
        if (mFolderCreateBg != null) {
            mFolderCreateBg.animateToRest();
            mFolderCreateBg = null;
        }
    }

    public void onWorkspacePageIndexChange() {
        if (mPageIndicator != null) {
            // Marks getNextPage, so during a scroll the indicator shows the target page.
            mPageIndicator.setActiveMarker(getNextPage());
        }
    }

    @Override
    protected void onPageEndMoving() {
        super.onPageEndMoving();
        onWorkspacePageIndexChange();
    }

    // ---- dragging ----

    @Override
    public void onDragStart(DragObject dragObject) {
        // An empty page at the end takes items that should start a new page.
        if (!mScreenOrder.contains(EXTRA_EMPTY_SCREEN_ID)) {
            CellLayout page = new CellLayout(getContext());
            page.setGridSize(mLauncher.getNumColumns(), mLauncher.getNumRows());
            mScreenOrder.add(EXTRA_EMPTY_SCREEN_ID);
            addView(page);
        }
        // The cleanup is armed on every drag start, even when the page already existed, and
        // onDragEnd uses it once.
        mRemoveEmptyScreenRunnable = this::removeExtraEmptyScreen;
    }

    @Override
    public void onDragEnd() {
        // A pending edge turn is cancelled, so the page does not move after the drag.
        removeCallbacks(mEdgeScroll);
        for (CellLayout layout : getAllLayouts()) {
            layout.clearDragOutlines();
        }
        // The field is cleared before posting, so a second onDragEnd does not post the cleanup
        // again. The post runs it after this call returns.
        Runnable r = mRemoveEmptyScreenRunnable;
        mRemoveEmptyScreenRunnable = null;
        if (r != null) {
            post(r);
        }
    }

    /** Drops the extra page unless an item landed there, then any page left empty. */
    void removeExtraEmptyScreen() {
        // An empty temporary page is dropped. One that holds items keeps its place under an id one
        // above the largest.
        int index = mScreenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID);
        if (index >= 0) {
            CellLayout page = (CellLayout) getChildAt(index);
            if (page.getShortcutsAndWidgets().getChildCount() == 0) {
                mScreenOrder.remove(index);
                removeViewAt(index);
            } else {
                long newId = 0;
                for (long id : mScreenOrder) {
                    newId = Math.max(newId, id + 1);
                }
                mScreenOrder.set(index, newId);
                page.setTag(newId);
            }
        }
        // Every other empty page except the first is then removed, from the end so the indexes
        // still to visit stay valid; page 0 stays even when empty.
        for (int i = getChildCount() - 1; i > 0; i--) {
            if (((CellLayout) getChildAt(i)).getShortcutsAndWidgets().getChildCount() == 0) {
                mScreenOrder.remove(i);
                removeViewAt(i);
            }
        }
        // When the current index now points past the last page, the last page becomes current.
        if (mCurrentPage >= getChildCount()) {
            setCurrentPage(getChildCount() - 1);
        }
    }

    @Override
    public boolean isDropEnabled() {
        // Drops need a launcher, a visible workspace and at least one page.
        return mLauncher != null && getVisibility() == VISIBLE && getChildCount() > 0;
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        DragLayer dragLayer = mLauncher.getDragLayer();
        dragLayer.getDescendantCoordRectRelativeToSelf(this, outRect);
        // The visible dock joins the hit area, so drops over it reach this target.
        if (mHotseat != null && mHotseat.getVisibility() == VISIBLE) {
            Rect hotseat = new Rect();
            dragLayer.getDescendantCoordRectRelativeToSelf(mHotseat, hotseat);
            outRect.union(hotseat);
        }
    }

    /** The layout under the point (drag layer coordinates), and the point in its own coordinates in mTmpXY. */
    private CellLayout findLayoutUnder(int x, int y) {
        DragLayer dragLayer = mLauncher.getDragLayer();
        float[] coord = new float[2];
        // The dock is tested first and wins whenever the point lies inside its bounds.
        if (mHotseat != null && mHotseat.getVisibility() == VISIBLE) {
            CellLayout hotseat = mHotseat.getLayout();
            coord[0] = x;
            coord[1] = y;
            dragLayer.mapCoordInSelfToDescendant(hotseat, coord);
            if (coord[0] >= 0 && coord[1] >= 0 && coord[0] < hotseat.getWidth() && coord[1] < hotseat.getHeight()) {
                mTmpXY[0] = (int) coord[0];
                mTmpXY[1] = (int) coord[1];
                return hotseat;
            }
        }
        // Otherwise the page being scrolled to is used with no bounds check, so the point may lie
        // outside it. The result is null only when that index has no page.
        CellLayout page = (CellLayout) getChildAt(getNextPage());
        if (page == null) {
            return null;
        }
        coord[0] = x;
        coord[1] = y;
        dragLayer.mapCoordInSelfToDescendant(page, coord);
        mTmpXY[0] = (int) coord[0];
        mTmpXY[1] = (int) coord[1];
        return page;
    }

    private void findDropCell(DragObject d) {
        // The icon's centre decides the cell, not the finger.
        int centerX = d.x - d.xOffset + d.dragView.getWidth() / 2;
        int centerY = d.y - d.yOffset + d.dragView.getHeight() / 2;
        // With d.x 500, xOffset 40 and a 120 px drag view, the centre x is 500 - 40 + 60 = 520.
        CellLayout layout = findLayoutUnder(centerX, centerY);
        // Outlines on the layout left behind are cleared. A null result leaves mTargetCell at its
        // last value.
        if (mDragTargetLayout != null && mDragTargetLayout != layout) {
            mDragTargetLayout.clearDragOutlines();
        }
        mDragTargetLayout = layout;
        if (layout != null) {
            layout.pointToCellExact(mTmpXY[0], mTmpXY[1], mTargetCell);
        }
    }

    @Override
    public void onDragEnter(DragObject d) {
        // Entering is handled as the first move.
        onDragOver(d);
    }

    @Override
    public void onDragOver(DragObject d) {
        findDropCell(d);
        CellLayout layout = mDragTargetLayout;
        if (layout == null) {
            return;
        }
        View over = layout.getChildAt(mTargetCell[0], mTargetCell[1]);
        // A change of hovered view cancels the folder wait started for the previous one.
        if (over != mFolderCreationTarget) {
            cleanupFolderCreation();
        }
        // An empty cell, or the dragged item's own view, counts as free space and shows the drop
        // outline.
        if (over == null || over == d.originalView) {
            setDragMode(DRAG_MODE_NONE);
            layout.visualizeDropLocation(mTargetCell[0], mTargetCell[1], d.dragInfo.spanX, d.dragInfo.spanY);
        } else if (over instanceof FolderIcon) {
            setDragMode(DRAG_MODE_ADD_TO_FOLDER);
            layout.clearDragOutlines();
        } else if (over instanceof BubbleTextView && over.getTag() instanceof ShortcutInfo
                && !(d.dragInfo instanceof FolderInfo) && mFolderCreationTarget != over) {
            // Holding an icon over another one for a moment shows the folder plate.
            mFolderCreationTarget = over;
            // The wait starts once for each new hovered icon, since this branch needs
            // mFolderCreationTarget to differ. A dragged folder never starts it.
            mFolderCreationAlarm.setOnAlarmListener(new FolderCreationAlarmListener(this, layout, mTargetCell[0], mTargetCell[1]));
            mFolderCreationAlarm.setAlarm(FOLDER_CREATION_TIMEOUT);
        }
        // Holding an item at the left or right edge of the pages turns the page.
        int edge = getWidth() / 10;
        // The band is a tenth of the workspace width, so a 1080 px workspace gives 108 px on each
        // side, checked against d.x in drag layer coordinates. Over the dock, pages never turn.
        int direction = 0;
        if (!layout.isHotseat()) {
            mLauncher.getDragLayer().getDescendantCoordRectRelativeToSelf(this, mTmpRect);
            if (d.x < mTmpRect.left + edge) {
                direction = -1;
            } else if (d.x > mTmpRect.right - edge) {
                direction = 1;
            }
        }
        // Only a change of direction cancels and reposts, so staying in one band keeps the pending
        // turn counting down.
        if (direction != mEdgeScrollDirection) {
            removeCallbacks(mEdgeScroll);
            mEdgeScrollDirection = direction;
            if (direction != 0) {
                postDelayed(mEdgeScroll, EDGE_SCROLL_DELAY);
            }
        }
    }

    @Override
    public void onDragExit(DragObject d) {
        // Leaving clears the folder wait, the outlines and any pending page turn.
        cleanupFolderCreation();
        if (mDragTargetLayout != null) {
            mDragTargetLayout.clearDragOutlines();
        }
        removeCallbacks(mEdgeScroll);
        mEdgeScrollDirection = 0;
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        findDropCell(d);
        CellLayout layout = mDragTargetLayout;
        if (layout == null || !(d.dragInfo instanceof ShortcutInfo || d.dragInfo instanceof AppInfo
                || d.dragInfo instanceof FolderInfo)) {
            return false;
        }
        View over = layout.getChildAt(mTargetCell[0], mTargetCell[1]);
        // On a free spot, the whole span from the target cell is checked with isAreaFree, with the
        // dragged view passed along.
        if (over == null || over == d.originalView) {
            return layout.isAreaFree(mTargetCell[0], mTargetCell[1], d.dragInfo.spanX, d.dragInfo.spanY, d.originalView);
        }
        // Only a single icon can join or make a folder.
        return !(d.dragInfo instanceof FolderInfo) && over.getTag() instanceof ItemInfo
                && (over instanceof FolderIcon || over.getTag() instanceof ShortcutInfo);
    }

    @Override
    public void onDrop(DragObject d) {
        // The layout and cell come from the last findDropCell call; nothing is recomputed here.
        CellLayout layout = mDragTargetLayout;
        long container = layout.isHotseat() ? ItemInfo.CONTAINER_HOTSEAT : ItemInfo.CONTAINER_DESKTOP;
        // In the dock the screen id field holds the target column, and on a page it holds the
        // page's screen id.
        long screenId = layout.isHotseat() ? mTargetCell[0] : getScreenIdForPageIndex(indexOfChild(layout));
        // A drop on the temporary page first turns it into a real page, then takes the new id from
        // its tag.
        if (screenId == EXTRA_EMPTY_SCREEN_ID) {
            removeExtraEmptyScreenKeepingPage(layout);
            screenId = (long) layout.getTag();
        }
        View over = layout.getChildAt(mTargetCell[0], mTargetCell[1]);
        boolean fromWorkspace = !(d.dragInfo instanceof AppInfo);
        // A drawer app becomes a new shortcut. A dragged folder gives null, so it never merges
        // into the item below.
        ShortcutInfo shortcut = d.dragInfo instanceof AppInfo ? ((AppInfo) d.dragInfo).makeShortcut()
                : d.dragInfo instanceof ShortcutInfo ? (ShortcutInfo) d.dragInfo : null;

        // An icon dropped on another item leaves its old place first. It then joins the folder, or
        // forms a new folder with the target.
        if (over != null && over != d.originalView && shortcut != null) {
            if (fromWorkspace) {
                removeFromOldPlace(d);
            }
            if (over instanceof FolderIcon) {
                mLauncher.addToFolder(((FolderIcon) over).getFolderInfo(), shortcut);
            } else {
                mLauncher.createUserFolder(layout, over, container, screenId, mTargetCell[0], mTargetCell[1], shortcut);
            }
            d.originalView = null;
            return;
        }

        ItemInfo info = shortcut != null ? shortcut : d.dragInfo;
        // Drawer apps skip removal by short-circuit. A view lifted off a layout is reused, while
        // an item taken from a folder gets a new view.
        boolean reuseView = fromWorkspace && removeFromOldPlace(d);
        // The place fields are set before addInScreen, which reads them to choose the layout and
        // cell.
        info.container = container;
        info.screenId = screenId;
        info.cellX = mTargetCell[0];
        info.cellY = mTargetCell[1];
        View view = reuseView ? d.originalView
                : info instanceof FolderInfo ? FolderIcon.fromXml(layout, (FolderInfo) info) : createShortcut((ShortcutInfo) info);
        addInScreen(view, info);
        // An item without an id is inserted as a new row, and the view id is set afterwards from
        // info.id. An item that has one gets its row updated with the new place.
        if (info.id == ItemInfo.NO_ID) {
            mLauncher.getModelWriter().addItemToDatabase(info, container, screenId, info.cellX, info.cellY);
            view.setId((int) info.id);
        } else {
            mLauncher.getModelWriter().updateItemInDatabase(info);
        }
    }

    /** Takes the dragged item off its page, dock cell or folder; true when its view can be reused. */
    private boolean removeFromOldPlace(DragObject d) {
        View view = d.originalView;
        // A view whose grandparent is a CellLayout is removed from it, and its view can then be
        // reused.
        if (view != null && view.getParent() != null && view.getParent().getParent() instanceof CellLayout) {
            ((CellLayout) view.getParent().getParent()).removeView(view);
            return true;
        }
        // Otherwise a shortcut with a non-negative container goes through removeFromFolder, and
        // anything else is left where it is.
        if (d.dragInfo instanceof ShortcutInfo && d.dragInfo.container >= 0) {
            mLauncher.removeFromFolder((ShortcutInfo) d.dragInfo);
        }
        return false;
    }

    /** The extra page got an item: it becomes a real page with a new id. */
    private void removeExtraEmptyScreenKeepingPage(CellLayout layout) {
        // This is called only after onDrop found the temporary id in mScreenOrder, so index is
        // valid. It uses the same id rule as findSpaceForItem: ids 0, 1 and -201 give 2. The page
        // also gets the long-click listener that insertNewWorkspaceScreen gives its pages.
        int index = mScreenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID);
        long newId = 0;
        for (long id : mScreenOrder) {
            newId = Math.max(newId, id + 1);
        }
        mScreenOrder.set(index, newId);
        layout.setTag(newId);
        layout.setOnLongClickListener(mLauncher);
    }
}
