package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.oreo.R;

/** Data-binding implementation of the top_sites layout: no variables, views looked up by id. */
public final class TopSitesBindingImpl extends databinding.TopSitesBinding {
    /** View id to binding index; index 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /** Non-zero while a rebind is pending. */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.sites_list, 1);
    }

    public TopSitesBindingImpl(Object component, View root, LinearLayout rootLayout, RecyclerView sitesList) {
        super(component, root, 0, rootLayout, sitesList);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            mDirtyFlags = 0L;
        }
    }
}
