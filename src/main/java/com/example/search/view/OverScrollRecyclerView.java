package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** The search result list; like the card scroller it reports a pull down past its top. */
public class OverScrollRecyclerView extends RecyclerView {
    public ObservableNestedScrollView.OverScrollListener overScrollListener;
    private float downY = -1;

    public OverScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
