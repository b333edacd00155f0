/*
 * Concrete seekbar row binding with no variables. Its state is a dirty flag that invalidateAll
 * sets before requesting a rebind and executeBindings clears, both under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.databinding.DataBindingComponent;
import com.welrovan.oreo.R;

/**
 * Binding without variables; it only tracks whether a rebind is pending.
 *
 * @see SeekbarItemBaseBinding
 */
public final class SeekbarItemBinding extends SeekbarItemBaseBinding {

    /**
     * Indices 1 to 5 list the views in icon, title, value, reset, bar order, whereas the
     * constructor takes the bar first.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.seekbar_iv, 1);
        viewIds.put(R.id.seekbar_title, 2);
        viewIds.put(R.id.seekbar_value, 3);
        viewIds.put(R.id.seekbar_reset, 4);
        viewIds.put(R.id.seek_bar, 5);
    }

    /**
     * Nonzero means a rebind is pending; hasPendingBindings reads it under the same lock.
     */
    public long dirtyFlags;

    public SeekbarItemBinding(DataBindingComponent bindingComponent, View root, AppCompatSeekBar seekBar, ImageView seekbarIcon, ImageView seekbarResetIcon, TextView seekbarTitle, TextView seekbarValue) {
        super(bindingComponent, root, seekBar, seekbarIcon, seekbarResetIcon, seekbarTitle, seekbarValue);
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
        requestRebind();
    }
}
