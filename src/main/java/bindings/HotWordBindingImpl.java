/*
 * Binds the hot_word layout, which has no variables. The static table gives four view ids the
 * binding indices 1 to 4, and the constructor passes the views it is given to the HotWordBinding
 * base. One dirty flag links the three overrides: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.oreo.R;

/** Data-binding implementation of the hot_word layout: no variables, views looked up by id. */
public final class HotWordBindingImpl extends databinding.HotWordBinding {
    /** View id to binding index; index 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /** Non-zero while a rebind is pending. */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.hotword_refresh_content, 1);
        sViewsWithIds.put(R.id.hotword_refresh, 2);
        sViewsWithIds.put(R.id.hotword_loading, 3);
        sViewsWithIds.put(R.id.hotword_list, 4);
    }

    public HotWordBindingImpl(Object component, View root, RecyclerView hotWordList, LinearLayout rootLayout, ImageView loadingIcon, ImageButton refreshIcon, FrameLayout refreshButton) {
        super(component, root, 0, hotWordList, rootLayout, loadingIcon, refreshIcon, refreshButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the object's lock so that a hasPendingBindings call on another
            // thread sees it, and requestRebind runs after the lock is released.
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
            // There is nothing to bind, so a pass only clears the flag, and hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0L;
        }
    }
}
