package app.binding;

import android.view.View;
import android.widget.ImageView;

import app.databinding.core.BindingInflater2;
import app.databinding.core.SliceBuilders;

/**
 * Wraps one image view. It has no id map, so the only state it tracks is the pending flag.
 */
public final class SingleImageBinding extends BindingInflater2 {
    public final ImageView imageView;
    /**
     * Zero means nothing is pending. invalidateAll sets it to 1 and executeBindings clears it.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is already 1 here.
        this.requestRebind();
    }

    public SingleImageBinding(SliceBuilders sliceBuilders, View view, ImageView imageView) {
        super(sliceBuilders, view, 0);
        this.imageView = imageView;
    }
}
