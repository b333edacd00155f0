package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** Binding of icon_stroke_edit_item: the stroke frame, the stroke colour on top, and its title. */
public final class TwoImageTitleBinding extends TwoImageTitleBase {
    /** Zero means nothing is pending. invalidateAll sets it to 1 and executeBindings clears it. */
    public long dirtyFlags;

    public TwoImageTitleBinding(DataBindingComponent sliceBuilders, View view, ImageView imageView, ImageView imageView2, TextView textView) {
        super(sliceBuilders, view, imageView, imageView2, textView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
