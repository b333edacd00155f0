/*
 * Binding holder whose only exposed view is one image; it binds no variables and has no id table,
 * so it tracks only a dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class SingleImageBinding extends ViewDataBinding {
    public final ImageView imageView;
    /**
     * 0 when nothing is pending; invalidateAll sets it to 1 and executeBindings clears it, always
     * under the instance monitor.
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
        this.requestRebind();
    }

    public SingleImageBinding(DataBindingComponent sliceBuilders, View view, ImageView imageView) {
        super(sliceBuilders, view, 0);
        this.imageView = imageView;
    }
}
