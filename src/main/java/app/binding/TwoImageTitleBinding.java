/*
 * A data binding with no variables to bind. dirtyFlags only records whether a rebind was
 * requested, and running the bindings just clears that mark again.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** The binding of icon_stroke_edit_item: frame image, colour image and title. */
public final class TwoImageTitleBinding extends TwoImageTitleBase {
    public long dirtyFlags;

    public TwoImageTitleBinding(DataBindingComponent sliceBuilders, View view, ImageView frame, ImageView color, TextView title) {
        super(sliceBuilders, view, frame, color, title);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing the bindings only resets the pending mark that
            // hasPendingBindings reads.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks the binding dirty before a rebind is requested. requestRebind is
            // called outside the lock.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
