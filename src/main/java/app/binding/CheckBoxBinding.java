/*
 * Data binding holder for a layout whose only exposed view is one checkbox; it binds no variables,
 * so its bookkeeping is a single dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class CheckBoxBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    /**
     * 0 means nothing is pending, and invalidateAll sets it to 1; every access holds the instance
     * monitor.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only clears the flag.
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

    public CheckBoxBinding(DataBindingComponent sliceBuilders, View view, AppCompatCheckBox appCompatCheckBox) {
        super(sliceBuilders, view, 0);
        this.checkBox = appCompatCheckBox;
    }
}
