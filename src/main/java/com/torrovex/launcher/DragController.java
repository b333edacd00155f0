/*
 * Holds at most one drag in mDragObject, and isDragging just checks whether it is set. startDrag
 * draws the view into a bitmap shown by an ImageView added to the drag layer. Touch events relayed
 * from DragLayer then move that image, track the registered target under the finger with enter,
 * over and exit calls, and drop on it on release. endDrag removes the image, shows the original
 * view again and notifies listeners, after a drop and after a cancel alike. The drag starts at the
 * last recorded touch point, so startDrag relies on an earlier touch event.
 */
package com.torrovex.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Runs one drag at a time: a floating copy of the picked view follows the finger over the
 * {@link DragLayer}, the drop targets under it are told, and the release drops on the one that
 * accepts.
 */
public class DragController {

    /** Told when a drag starts and ends. */
    public interface DragListener {
        void onDragStart(DropTarget.DragObject dragObject);

        void onDragEnd();
    }

    final Launcher mLauncher;
    private DragLayer mDragLayer;
    /**
     * findDropTarget searches from the end, so the most recently added target wins where hit areas
     * overlap.
     */
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    private final ArrayList<DragListener> mListeners = new ArrayList<>();
    private DropTarget.DragObject mDragObject;
    /**
     * The target that last got onDragEnter, kept so it later gets the matching onDragExit.
     */
    private DropTarget mLastDropTarget;
    /**
     * Last touch point in drag-layer coordinates, recorded on every intercepted or handled event.
     */
    private int mLastX;
    private int mLastY;
    private final Rect mTmpRect = new Rect();

    public DragController(Launcher launcher) {
        mLauncher = launcher;
    }

    public void setDragLayer(DragLayer dragLayer) {
        mDragLayer = dragLayer;
    }

    public void addDropTarget(DropTarget target) {
        if (!mDropTargets.contains(target)) {
            mDropTargets.add(target);
        }
    }

    public void removeDropTarget(DropTarget target) {
        mDropTargets.remove(target);
    }

    public void addDragListener(DragListener listener) {
        mListeners.add(listener);
    }

    public void removeDragListener(DragListener listener) {
        mListeners.remove(listener);
    }

    public boolean isDragging() {
        return mDragObject != null;
    }

    public DropTarget.DragObject getDragObject() {
        return mDragObject;
    }

    /** Starts dragging a copy of v, at the last touch point; v is hidden until the drag ends. */
    public void startDrag(View v, ItemInfo info, DropTarget source) {
        // Ignored without a drag layer or while another drag runs, so drags never nest.
        if (mDragLayer == null || isDragging()) {
            return;
        }
        int[] loc = new int[2];
        mDragLayer.getDescendantCoordRectRelativeToSelf(v, mTmpRect);
        loc[0] = mTmpRect.left;
        loc[1] = mTmpRect.top;
        // Sizes are floored at 1 because Bitmap.createBitmap rejects a zero width or height, as a
        // view that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        ImageView dragView = new ImageView(mLauncher);
        dragView.setImageBitmap(bitmap);
        dragView.setAlpha(0.85f);
        dragView.setScaleX(1.1f);
        dragView.setScaleY(1.1f);
        mDragLayer.addView(dragView, new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));

        DropTarget.DragObject dragObject = new DropTarget.DragObject();
        dragObject.x = mLastX;
        dragObject.y = mLastY;
        // The offset keeps the grab point under the finger: touching 30 px right of the view's
        // left edge keeps the image 30 px left of the finger.
        dragObject.xOffset = mLastX - loc[0];
        dragObject.yOffset = mLastY - loc[1];
        dragObject.dragView = dragView;
        dragObject.originalView = v;
        dragObject.dragInfo = info;
        dragObject.dragSource = source;
        mDragObject = dragObject;
        moveDragView();
        v.setVisibility(View.INVISIBLE);
        // Iterates over a copy so a listener can remove itself in its callback without a
        // ConcurrentModificationException.
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragStart(dragObject);
        }
    }

    private void moveDragView() {
        View dragView = mDragObject.dragView;
        dragView.setTranslationX(mDragObject.x - mDragObject.xOffset);
        dragView.setTranslationY(mDragObject.y - mDragObject.yOffset);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mLastX = (int) ev.getX();
        mLastY = (int) ev.getY();
        // A release or cancel during a drag is handled here directly, because an intercepted event
        // is not passed on to onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (isDragging()) {
                return onTouchEvent(ev);
            }
        }
        // While a drag runs, every event is claimed, so children stop receiving it.
        return isDragging();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        mLastX = (int) ev.getX();
        mLastY = (int) ev.getY();
        if (!isDragging()) {
            return false;
        }
        // Updated before the switch so every branch uses the current point.
        mDragObject.x = mLastX;
        mDragObject.y = mLastY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveDragView();
                DropTarget target = findDropTarget(mLastX, mLastY);
                // The old target gets its exit before the new one gets its enter; moving onto
                // empty space sends only the exit.
                if (target != mLastDropTarget) {
                    if (mLastDropTarget != null) {
                        mLastDropTarget.onDragExit(mDragObject);
                    }
                    if (target != null) {
                        target.onDragEnter(mDragObject);
                    }
                    mLastDropTarget = target;
                }
                if (target != null) {
                    // Sent on every move, including the move that entered the target.
                    target.onDragOver(mDragObject);
                }
                break;
            case MotionEvent.ACTION_UP:
                moveDragView();
                drop(mLastX, mLastY);
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        return true;
    }

    private DropTarget findDropTarget(int x, int y) {
        // Searches newest first and skips targets with drops disabled, so a disabled target lets
        // an older one under it take the point.
        for (int i = mDropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = mDropTargets.get(i);
            if (!target.isDropEnabled()) {
                continue;
            }
            target.getHitRectRelativeToDragLayer(mTmpRect);
            if (mTmpRect.contains(x, y)) {
                return target;
            }
        }
        return null;
    }

    private void drop(int x, int y) {
        DropTarget target = findDropTarget(x, y);
        // The target under the release point can differ from the last tracked one, since tracking
        // happens on moves; the old target then gets its exit.
        if (mLastDropTarget != null && mLastDropTarget != target) {
            mLastDropTarget.onDragExit(mDragObject);
        }
        // Set before any target sees the drop.
        mDragObject.dragComplete = true;
        if (target != null) {
            if (mLastDropTarget != target) {
                target.onDragEnter(mDragObject);
            }
            // The final target gets enter if it lacked one, then exit, before acceptDrop is asked.
            target.onDragExit(mDragObject);
            if (target.acceptDrop(mDragObject)) {
                target.onDrop(mDragObject);
                return;
            }
        }
        // Reached when no target is under the finger or the target refuses the drop.
        mDragObject.cancelled = true;
    }

    public void cancelDrag() {
        if (isDragging()) {
            if (mLastDropTarget != null) {
                mLastDropTarget.onDragExit(mDragObject);
            }
            mDragObject.cancelled = true;
            endDrag();
        }
    }

    private void endDrag() {
        DropTarget.DragObject dragObject = mDragObject;
        // State is cleared before the listeners run, so isDragging is false inside onDragEnd.
        mDragObject = null;
        mLastDropTarget = null;
        if (dragObject.dragView.getParent() instanceof ViewGroup) {
            ((ViewGroup) dragObject.dragView.getParent()).removeView(dragObject.dragView);
        }
        // The original view was hidden by startDrag; it is shown again whether the drag dropped or
        // was cancelled.
        if (dragObject.originalView != null) {
            dragObject.originalView.setVisibility(View.VISIBLE);
        }
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragEnd();
        }
    }
}
