/*
 * Keeps a page indicator in step with a snapping RecyclerView. Both scroll callbacks call
 * updateIndicator, but only while the list is idle. updateIndicator asks the SnapHelper for the
 * snapped view, turns it into a position and selects the matching indicator child. currentPage
 * stores the last marked page, so repeated calls change nothing.
 */
package billing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.welrovan.oreo.R;

/**
 * Marks the page that the pager snapped to in the activity's page indicator (one child per page).
 */
public final class SnapScrollListener extends RecyclerView.OnScrollListener {
    public final SnapHelper snapHelper;
    public final Activity activity;
    public final LinearLayoutManager layoutManager;
    /**
     * No page has position -1, so the first page found differs from it and gets marked.
     */
    public int currentPage = -1;

    public SnapScrollListener(SnapHelper snapHelper, Activity activity, LinearLayoutManager layoutManager) {
        this.snapHelper = snapHelper;
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateIndicator();
        }
    }

    /**
     * Also called once after each layout, so the first page is marked before any scroll.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Events during a drag or fling are ignored. Only idle-state calls, such as the one after
        // layout, update the indicator.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            updateIndicator();
        }
    }

    private void updateIndicator() {
        // The snap view is null while the layout manager has no views, and then nothing changes.
        View snapView = this.snapHelper.findSnapView(this.layoutManager);
        if (snapView == null) {
            return;
        }
        int page = this.layoutManager.getPosition(snapView);
        ViewGroup indicator = this.activity.findViewById(R.id.page_indicator);
        // currentPage is left unchanged when the indicator is missing, so a later call tries
        // again.
        if (page == this.currentPage || indicator == null) {
            return;
        }
        this.currentPage = page;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Only the child at the page's index is selected. With page 2 and four dots, only the
            // third dot is selected.
            indicator.getChildAt(i).setSelected(i == page);
        }
    }
}
