package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.oreo.R;

/** Data-binding implementation of the recent_apps layout: no variables, views looked up by id. */
public final class RecentAppsBindingImpl extends databinding.RecentAppsBinding {
    /** View id to binding index; index 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /** Non-zero while a rebind is pending. */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.more_icon, 1);
        sViewsWithIds.put(R.id.recent_list, 2);
        sViewsWithIds.put(R.id.more_recent_list, 3);
    }

    public RecentAppsBindingImpl(Object component, View root, AppCompatImageView moreIcon, LinearLayout rootLayout, RecyclerView recentList, RecyclerView moreRecentList) {
        super(component, root, 0, moreIcon, rootLayout, recentList, moreRecentList);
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
