package com.welrovan.select.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app picker's pager: the launcher's PagedView (side-by-side pages, swipe and snap) that also
 * tells its listener and page loader which page it stopped on.
 */
public class PagedView extends com.torrovex.launcher.PagedView {
    /** Told the page the pager stopped on. */
    public interface PageListener {
        void onPageChanged(int page);
    }

    /** Fills a page's cells; pages after the first are filled when they are reached. */
    public interface PageLoader {
        void loadPage(int page);
    }

    public PageListener pageListener;
    public PageLoader activity;
    /** Id of a page indicator beside the pager, or -1. */
    public int indicatorId = -1;
    public View indicatorView;
    public boolean isRtl;
    public int maxScrollX;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /** The horizontal scroll at which the page is in view. */
    public int getScrollForPage(int page) {
        return page * getWidth();
    }

    @Override
    protected void onPageEndMoving() {
        super.onPageEndMoving();
        if (activity != null) {
            activity.loadPage(mCurrentPage);
        }
        if (pageListener != null) {
            pageListener.onPageChanged(mCurrentPage);
        }
    }
}
