package com.torrovex.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrovex.launcher.flip.FlipWidgetView;

/**
 * The frame shown around a resizable widget on the drag layer. Dragging one of its edges resizes
 * the widget by whole cells (as far as its provider allows, the free cells and its minimum span);
 * on release the new cell and span go to the widget through a {@link WidgetResizeTask}. A touch
 * outside the frame closes it.
 */
public class AppWidgetResizeFrame extends FrameLayout {
    private final LauncherAppWidgetHostView mWidgetView;
    private final CellLayout mCellLayout;
    private final DragLayer mDragLayer;
    private final int mResizeMode;
    private final int mTouchSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();

    private boolean mLeft, mTop, mRight, mBottom;
    private float mDownX, mDownY;
    private int mDeltaX, mDeltaY;

    public AppWidgetResizeFrame(Context context, LauncherAppWidgetHostView widgetView, CellLayout cellLayout,
            DragLayer dragLayer) {
        super(context);
        mWidgetView = widgetView;
        mCellLayout = cellLayout;
        mDragLayer = dragLayer;
        AppWidgetProviderInfo info = widgetView.getAppWidgetInfo();
        mResizeMode = info == null ? AppWidgetProviderInfo.RESIZE_NONE : info.resizeMode;
        mTouchSize = (int) (24 * getResources().getDisplayMetrics().density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mTouchSize / 8f);
        mPaint.setColor(0xFF4FC3F7);
        setWillNotDraw(false);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts the frame back around the widget's current bounds. */
    public void snapToWidget(boolean animate) {
        mDragLayer.getDescendantCoordRectRelativeToSelf(mWidgetView, mFrame);
        mDeltaX = mDeltaY = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mFrame.left + (mLeft ? mDeltaX : 0), mFrame.top + (mTop ? mDeltaY : 0),
                mFrame.right + (mRight ? mDeltaX : 0), mFrame.bottom + (mBottom ? mDeltaY : 0), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean horizontal = (mResizeMode & AppWidgetProviderInfo.RESIZE_HORIZONTAL) != 0;
                boolean vertical = (mResizeMode & AppWidgetProviderInfo.RESIZE_VERTICAL) != 0;
                boolean inY = y > mFrame.top - mTouchSize && y < mFrame.bottom + mTouchSize;
                boolean inX = x > mFrame.left - mTouchSize && x < mFrame.right + mTouchSize;
                mLeft = horizontal && inY && Math.abs(x - mFrame.left) < mTouchSize;
                mRight = horizontal && inY && Math.abs(x - mFrame.right) < mTouchSize;
                mTop = vertical && inX && Math.abs(y - mFrame.top) < mTouchSize;
                mBottom = vertical && inX && Math.abs(y - mFrame.bottom) < mTouchSize;
                if (!(mLeft || mRight || mTop || mBottom)) {
                    // Outside the handles: the frame closes and the touch goes on to the views below.
                    mDragLayer.removeView(this);
                    return false;
                }
                mDownX = x;
                mDownY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                mDeltaX = (int) (x - mDownX);
                mDeltaY = (int) (y - mDownY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mDeltaX = (int) (x - mDownX);
                mDeltaY = (int) (y - mDownY);
                commitResize();
                return true;
            case MotionEvent.ACTION_CANCEL:
                snapToWidget(false);
                return true;
        }
        return true;
    }

    /** Turns the dragged distance into whole cells and resizes the widget if the cells are free. */
    private void commitResize() {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
        ItemInfo info = (ItemInfo) mWidgetView.getTag();
        int cellsX = Math.round(mDeltaX / (float) Math.max(1, mCellLayout.getCellWidth()));
        int cellsY = Math.round(mDeltaY / (float) Math.max(1, mCellLayout.getCellHeight()));
        int cellX = lp.cellX + (mLeft ? cellsX : 0);
        int cellY = lp.cellY + (mTop ? cellsY : 0);
        int spanX = lp.cellHSpan + (mLeft ? -cellsX : mRight ? cellsX : 0);
        int spanY = lp.cellVSpan + (mTop ? -cellsY : mBottom ? cellsY : 0);
        boolean changed = cellX != lp.cellX || cellY != lp.cellY || spanX != lp.cellHSpan || spanY != lp.cellVSpan;
        if (changed && spanX >= Math.max(1, info.minSpanX) && spanY >= Math.max(1, info.minSpanY)
                && cellX >= 0 && cellY >= 0 && cellX + spanX <= mCellLayout.getCountX()
                && cellY + spanY <= mCellLayout.getCountY()
                && mCellLayout.isAreaFree(cellX, cellY, spanX, spanY, mWidgetView)) {
            Workspace workspace = Launcher.getLauncher(getContext()).mWorkspace;
            new WidgetResizeTask(workspace, mCellLayout, mWidgetView, new int[] {cellX, cellY}, spanX, spanY, info,
                    (FlipWidgetView) mWidgetView).run();
        }
        mLeft = mTop = mRight = mBottom = false;
        mDeltaX = mDeltaY = 0;
        // The frame follows the widget once it has been laid out in its new cells.
        post(new Launcher$36(this, 1));
    }
}
