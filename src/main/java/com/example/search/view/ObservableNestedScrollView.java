package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * The search screen's card scroller. It reports scrolls, and a downward drag that starts at the
 * top and is released past overScrollDistance.
 */
public class ObservableNestedScrollView extends NestedScrollView {
    /** Told of each scroll. */
    public interface OnScrollListener {
        void onScrollChanged(int scrollY, int oldScrollY);
    }

    /** Told of a downward pull past the top, with its length in pixels, when it is released. */
    public interface OverScrollListener {
        void onOverScroll(float distance);
    }

    public final float overScrollDistance;
    public OnScrollListener onScrollListener;
    public OverScrollListener overScrollListener;
    private float downY = -1;

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overScrollDistance = 80 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(t, oldt);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && overScrollListener != null && !canScrollVertically(-1) && ev.getY() > downY) {
                    overScrollListener.onOverScroll(ev.getY() - downY);
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
