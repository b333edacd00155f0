/*
 * Concrete binding for the source chooser dialog, with no variables. Its synchronized dirty flag
 * is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import com.welrovan.oreo.R;

/**
 * Binding without variables; it only tracks whether a rebind is pending.
 *
 * @see SourceChooserBaseBinding
 */
public final class SourceChooserBinding extends SourceChooserBaseBinding {

    /**
     * Indices here run 2 to 5 rather than starting at 1, for the ids group, fixed, source and
     * confirm.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.group, 2);
        viewIds.put(R.id.fixed, 3);
        viewIds.put(R.id.source, 4);
        viewIds.put(R.id.confirm, 5);
    }

    public long dirtyFlags;

    public SourceChooserBinding(DataBindingComponent bindingComponent, View root, LinearLayout container, Button confirm, RadioGroup group) {
        super(bindingComponent, root, container, confirm, group);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the flag is set, so the queued executeBindings finds work pending and
        // resets it.
        requestRebind();
    }
}
