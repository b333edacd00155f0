package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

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
    private final PullTracker pullTracker = new PullTracker();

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
        pullTracker.track(this, ev, overScrollListener);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Follows a drag that starts with the view at its top and tells the listener, on release, how far
     * it was pulled down. Shared by this scroller and the result list.
     */
    static final class PullTracker {
        private float downY = -1;

        void track(View view, MotionEvent ev, OverScrollListener listener) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = view.canScrollVertically(-1) ? -1 : ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (downY >= 0 && listener != null && !view.canScrollVertically(-1) && ev.getY() > downY) {
                        listener.onOverScroll(ev.getY() - downY);
                    }
                    downY = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    break;
            }
        }
    }
}
