package pager;

import com.welrovan.select.view.BaseRecyclerViewScrubber;
import com.welrovan.select.view.PagedView;

/** Keeps the A-Z bar on the section of the first app of the page the pager shows. */
public final class ScrubberPageListener implements PagedView.PageListener {
    public final BaseRecyclerViewScrubber scrubber;
    public final int pageSize;

    public ScrubberPageListener(BaseRecyclerViewScrubber scrubber, int pageSize) {
        this.scrubber = scrubber;
        this.pageSize = pageSize;
    }

    @Override
    public void onPageChanged(int page) {
        scrubber.setCurrentPosition(page * pageSize);
    }
}
