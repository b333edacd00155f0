/*
 * Binding over PromptBindingBase for a layout with the ids tv_prompt and recyclerView. It maps
 * both ids to indices and keeps a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

public final class PromptBinding extends PromptBindingBase {

    /**
     * tv_prompt maps to 1 and recyclerView to 2.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.tv_prompt, 1);
        viewIdToIndex.put(R.id.recyclerView, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Only the RecyclerView is passed on, and the base keeps it as recyclerView.
     */
    public PromptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable RecyclerView rv) {
        super(bindingComponent, root, rv);
    }
}
