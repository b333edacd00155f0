package app.theme.options;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import com.welrovan.oreo.R;

/** Accessibility delegate for horizontal scrolling option sections */
public final class ScrollAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    /**
     * Presenter whose recyclerView is read on every accessibility event.
     */
    public final OptionsPresenter section;

    /**
     * @param section Instance of the {@link OptionsPresenter} that this delegate is associated
     *                with.
     * @param rv      RecyclerView for the section holding the options in this delegate's section
     */
    public ScrollAccessibilityDelegate(OptionsPresenter section, RecyclerView rv) {
        super(rv);
        this.section = section;
    }

    /**
     * When accessibility focus lands on a tile near either edge of a horizontal list, the list
     * scrolls by one tile so neighbours come into view. The event is always passed on.
     */
    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        OptionsPresenter section = this.section;
        if (section.recyclerView.getLayoutManager() != null) {
            if (section.recyclerView.getLayoutManager().canScrollHorizontally()
                    && event.getEventType() == 32768) {
                int position = section.recyclerView.getChildLayoutPosition(child);

                // Scroll by one tile width plus its horizontal margins
                int tileTotalOffset = section.recyclerView.getContext().getResources().
                        getDimensionPixelOffset(R.dimen.option_tile_width) +
                        section.recyclerView.getContext().getResources().
                                getDimensionPixelOffset(R.dimen.option_tile_margin_horizontal) * 2;

                // The layout manager must be a LinearLayoutManager or subclass, or the casts throw
                // ClassCastException.
                if (position >= ((LinearLayoutManager) section.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition()) {
                    // Focused item is at the right edge, scroll forward.
                    section.recyclerView.scrollBy(tileTotalOffset, 0);
                } else if (position <= ((LinearLayoutManager) section.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() && position != 0) {
                    // Position 0 never scrolls back, since nothing lies before it.
                    section.recyclerView.scrollBy(-tileTotalOffset, 0);
                }
            }
        }
        return super.onRequestSendAccessibilityEvent(host, child, event);
    }
}
