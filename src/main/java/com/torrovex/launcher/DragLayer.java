package com.torrovex.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** The launcher's top view group: hands touches to the {@link DragController} while a drag runs. */
public class DragLayer extends FrameLayout {
    private DragController mDragController;
    private final int[] mTmpXY = new int[2];

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMotionEventSplittingEnabled(false);
    }

    public void setup(DragController dragController) {
        mDragController = dragController;
        dragController.setDragLayer(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDragController != null && mDragController.onInterceptTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragController != null && mDragController.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Maps a point of this view into a descendant's own coordinates, through the scroll,
     * position, scale and translation of every view between them.
     */
    public void mapCoordInSelfToDescendant(View descendant, float[] coord) {
        java.util.ArrayList<View> chain = new java.util.ArrayList<>();
        for (View v = descendant; v != this && v != null; v = (View) v.getParent()) {
            chain.add(0, v);
        }
        android.graphics.Matrix inverse = new android.graphics.Matrix();
        View parent = this;
        for (View v : chain) {
            coord[0] += parent.getScrollX() - v.getLeft();
            coord[1] += parent.getScrollY() - v.getTop();
            v.getMatrix().invert(inverse);
            inverse.mapPoints(coord);
            parent = v;
        }
    }

    /** The bounds of a descendant in this view's coordinates, its scroll and translation included. */
    public void getDescendantCoordRectRelativeToSelf(View descendant, Rect outRect) {
        int[] self = mTmpXY;
        getLocationInWindow(self);
        int selfX = self[0];
        int selfY = self[1];
        descendant.getLocationInWindow(self);
        outRect.set(self[0] - selfX, self[1] - selfY,
                self[0] - selfX + descendant.getWidth(), self[1] - selfY + descendant.getHeight());
    }
}
