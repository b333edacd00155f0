/*
 * Concrete image-and-title binding; the views live in the base class, and this class adds the
 * dirty flag and a two-entry id table.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.welrovan.oreo.R;

public final class ImageTitleBinding extends ImageTitleBase {
    /**
     * iv maps to 1 and title to 2, the same order as the view arguments of the base constructor.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // Nothing is bound, so executing the bindings only clears the flag.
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

    public ImageTitleBinding(DataBindingComponent sliceBuilders, View view, ImageView imageView, TextView textView) {
        super(sliceBuilders, view, imageView, textView);
    }

    static {
        idToIndex.put(R.id.iv, 1);
        idToIndex.put(R.id.title, 2);
    }
}
