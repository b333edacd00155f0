package listener;

import com.welrovan.select.view.PagedView;

/**
 * Posted once the picker's pages exist: fills the second page too, so a swipe from the first one
 * shows apps at once. Later pages are filled as the pager reaches them.
 */
public final class PageInitRunnable implements Runnable {
    public final PagedView.PageLoader activity;
    public final int pageCount;
    public final int itemWidth;
    public final int itemHeight;

    public PageInitRunnable(PagedView.PageLoader activity, int pageCount, int itemWidth, int itemHeight) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public void run() {
        if (pageCount > 1) {
            activity.loadPage(1);
        }
    }
}
