/*
 * Turns a drag over a 3x3 grid into an ordered list of cell numbers and draws it as it grows. A
 * touch down empties the list. Each down or move adds the dot under the finger if the finger is
 * inside its hit circle and the dot is not yet listed. A release hands a copy of the list to the
 * listener when at least one dot was joined. onDraw reads the same list and the last touch point,
 * so the line follows the finger, and clearPattern empties the list from outside.
 */
package com.torrovex.launcher.locker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots. A drag joins the dots it passes, each once; on release the listener gets the
 * joined dots as cell numbers 0-8, row by row.
 */
public class LockPatternView extends View {
    public interface OnPatternListener {
        void onPatternDetected(List<Integer> pattern);
    }

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cells in the order they were joined; the contains() check keeps each cell at most once, so a
     * pattern holds 1 to 9 entries.
     */
    private final List<Integer> mPattern = new ArrayList<>();
    private OnPatternListener mListener;
    /**
     * -1 means no finger is down, which tells onDraw to draw no trailing line from the last dot.
     */
    private float mTouchX = -1;
    private float mTouchY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        mLinePaint.setColor(0xFF2196F3);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    public void clearPattern() {
        mPattern.clear();
        invalidate();
    }

    private float cellX(int cell) {
        // Column cell%3 lands at 1/6, 3/6 or 5/6 of the width; e.g. cell 5 on a 600 px view is
        // column 2, 600*5/6 = 500.
        return getWidth() * (cell % 3 * 2 + 1) / 6f;
    }

    private float cellY(int cell) {
        return getHeight() * (cell / 3 * 2 + 1) / 6f;
    }

    private int cellAt(float x, float y) {
        // A hit radius of an eighth of the shorter side keeps neighbouring hit circles apart on a
        // square view, where dots are a third of the side apart; if circles did overlap, the
        // lowest cell number would win.
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        for (int cell = 0; cell < 9; cell++) {
            if (Math.hypot(x - cellX(cell), y - cellY(cell)) <= radius) {
                return cell;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPattern.clear();
                // fall through: the first touch may already be on a dot
            case MotionEvent.ACTION_MOVE:
                mTouchX = event.getX();
                mTouchY = event.getY();
                int cell = cellAt(mTouchX, mTouchY);
                if (cell >= 0 && !mPattern.contains(cell)) {
                    mPattern.add(cell);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mTouchX = mTouchY = -1;
                invalidate();
                if (mListener != null && !mPattern.isEmpty()) {
                    // A copy is passed because the listener may keep it while clearPattern empties
                    // this list.
                    mListener.onPatternDetected(new ArrayList<>(mPattern));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are a third of the hit radius and are drawn after the lines so they sit on top.
        float radius = Math.min(getWidth(), getHeight()) / 24f;
        for (int i = 1; i < mPattern.size(); i++) {
            canvas.drawLine(cellX(mPattern.get(i - 1)), cellY(mPattern.get(i - 1)), cellX(mPattern.get(i)), cellY(mPattern.get(i)), mLinePaint);
        }
        if (!mPattern.isEmpty() && mTouchX >= 0) {
            int last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine(cellX(last), cellY(last), mTouchX, mTouchY, mLinePaint);
        }
        for (int cell = 0; cell < 9; cell++) {
            mDotPaint.setColor(mPattern.contains(cell) ? 0xFF2196F3 : Color.GRAY);
            canvas.drawCircle(cellX(cell), cellY(cell), radius, mDotPaint);
        }
    }
}
