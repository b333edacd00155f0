/*
 * Binds the search layout, which has no variables. It extends ViewDataBinding directly, so it
 * keeps its six view fields itself and not in a layout base class. The static table maps thirteen
 * view ids to the binding indices 1 to 13. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags: the first sets it to 1 and requests a rebind, the second reports whether it
 * is non-zero, and the third clears it while binding nothing.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.welrovan.oreo.R;

/** Data-binding implementation of the search layout: no variables, views looked up by id. */
public final class SearchBindingImpl extends ViewDataBinding {
    /** View id to binding index; index 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /** Non-zero while a rebind is pending. */
    public long mDirtyFlags;
    /**
     * Each view field is set once in the constructor from its argument, and not looked up through
     * the id table.
     */
    public final View lineView;
    public final FrameLayout rootLayout;
    public final RelativeLayout barLayout;
    public final FrameLayout overlayLayout;
    public final View topView;
    public final View bottomView;

    static {
        // The table holds ids only; the six view fields come from the constructor, not from these
        // entries.
        sViewsWithIds.put(R.id.search_container, 1);
        sViewsWithIds.put(R.id.search_dark, 2);
        sViewsWithIds.put(R.id.helper_view, 3);
        sViewsWithIds.put(R.id.home, 4);
        sViewsWithIds.put(R.id.search_layout, 5);
        sViewsWithIds.put(R.id.card_container, 6);
        sViewsWithIds.put(R.id.top_search_style, 7);
        sViewsWithIds.put(R.id.top_content, 8);
        sViewsWithIds.put(R.id.search_line, 9);
        sViewsWithIds.put(R.id.top_search, 10);
        sViewsWithIds.put(R.id.top_search_delete, 11);
        sViewsWithIds.put(R.id.top_search_setting, 12);
        sViewsWithIds.put(R.id.search_engine, 13);
    }

    public SearchBindingImpl(Object component, View root, View lineView, FrameLayout rootLayout, RelativeLayout barLayout, FrameLayout overlayLayout, View topView, View bottomView) {
        // A localFieldCount of 0 means the layout observes no fields, so no observable listeners
        // are kept.
        super(component, root, 0);
        this.lineView = lineView;
        this.rootLayout = rootLayout;
        this.barLayout = barLayout;
        this.overlayLayout = overlayLayout;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock on this guards mDirtyFlags across threads, and the rebind request is made
            // outside it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, so hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0L;
        }
    }
}
