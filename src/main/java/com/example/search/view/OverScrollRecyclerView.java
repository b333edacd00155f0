package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** The search result list; like the card scroller it reports a pull down past its top. */
public class OverScrollRecyclerView extends RecyclerView {
    public ObservableNestedScrollView.OverScrollListener overScrollListener;
    private final ObservableNestedScrollView.PullTracker pullTracker = new ObservableNestedScrollView.PullTracker();

    public OverScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        pullTracker.track(this, ev, overScrollListener);
        return super.dispatchTouchEvent(ev);
    }
}
