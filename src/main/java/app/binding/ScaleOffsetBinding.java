/*
 * Concrete scale and offset binding; the views live in the base class, and this class adds the
 * dirty flag and an eight-entry id table.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.databinding.DataBindingComponent;

import com.welrovan.oreo.R;

public final class ScaleOffsetBinding extends ScaleOffsetBase {
    /**
     * The indices follow the layout groups: the scale value and seekbar at 1–2, the horizontal
     * label, value and seekbar at 3–5, and the vertical ones at 6–8. The constructor's argument
     * order does not follow this numbering.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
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
            // Setting 1 marks a rebind as pending, and requestRebind is called after the monitor
            // is released.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Passes the eight views straight through, in the order the base constructor expects.
     */
    public ScaleOffsetBinding(DataBindingComponent sliceBuilders, View view, TextView textView, AppCompatSeekBar appCompatSeekBar, TextView textView2, AppCompatSeekBar appCompatSeekBar2, TextView textView3, TextView textView4, AppCompatSeekBar appCompatSeekBar3, TextView textView5) {
        super(sliceBuilders, view, textView, appCompatSeekBar, textView2, appCompatSeekBar2, textView3, textView4, appCompatSeekBar3, textView5);
    }

    static {
        idToIndex.put(R.id.scale_number, 1);
        idToIndex.put(R.id.icon_scale_seekbar, 2);
        idToIndex.put(R.id.horizontal_offset_tv, 3);
        idToIndex.put(R.id.horizontal_offset_number, 4);
        idToIndex.put(R.id.horizontal_offset_seekbar, 5);
        idToIndex.put(R.id.vertical_offset_tv, 6);
        idToIndex.put(R.id.vertical_offset_number, 7);
        idToIndex.put(R.id.vertical_offset_seekbar, 8);
    }
}
