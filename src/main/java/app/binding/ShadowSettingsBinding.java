/*
 * Binding holder for the shadow settings layout; it exposes no view fields and binds no variables,
 * keeping only a dirty flag and a 22-entry id table.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import com.welrovan.oreo.R;

public final class ShadowSettingsBinding extends ViewDataBinding {
    /**
     * The color container and shadow_color sit at 1–2, followed by five groups of four (container,
     * label, value, seekbar): radius at 3–6, horizontal offset at 7–10, vertical offset at 11–14,
     * angle at 15–18 and opacity at 19–22. Ids such as horizontal_offset_tv and
     * horizontal_offset_seekbar also appear in ScaleOffsetBinding with different indices, for
     * example 8 here against 3 there.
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * The arguments pass through unchanged.
     */
    public ShadowSettingsBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    static {
        idToIndex.put(R.id.color_container, 1);
        idToIndex.put(R.id.shadow_color, 2);
        idToIndex.put(R.id.radius_container, 3);
        idToIndex.put(R.id.radius_tv, 4);
        idToIndex.put(R.id.radius_size, 5);
        idToIndex.put(R.id.shadow_radius_seekbar, 6);
        idToIndex.put(R.id.horizontal_container, 7);
        idToIndex.put(R.id.horizontal_offset_tv, 8);
        idToIndex.put(R.id.horizontal_offset_size, 9);
        idToIndex.put(R.id.horizontal_offset_seekbar, 10);
        idToIndex.put(R.id.vertical_container, 11);
        idToIndex.put(R.id.vertical_offset_tv, 12);
        idToIndex.put(R.id.vertical_offset_size, 13);
        idToIndex.put(R.id.vertical_offset_seekbar, 14);
        idToIndex.put(R.id.angle_container, 15);
        idToIndex.put(R.id.angle_tv, 16);
        idToIndex.put(R.id.angle_size, 17);
        idToIndex.put(R.id.angle_seekbar, 18);
        idToIndex.put(R.id.opacity_container, 19);
        idToIndex.put(R.id.opacity_tv, 20);
        idToIndex.put(R.id.opacity_size, 21);
        idToIndex.put(R.id.opacity_seekbar, 22);
    }
}
