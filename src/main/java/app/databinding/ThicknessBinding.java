/*
 * Binding over ThicknessBindingBase with a six-entry id index and a dirty flag. invalidateAll sets
 * the flag to 1 and requests a rebind, executeBindings resets it to 0, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.oreo.R;

public final class ThicknessBinding extends ThicknessBindingBase {

    /**
     * colors, color, enable_switch, relation, thickness and opacity map to 1 through 6.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.colors, 1);
        viewIdToIndex.put(R.id.color, 2);
        viewIdToIndex.put(R.id.enable_switch, 3);
        viewIdToIndex.put(R.id.relation, 4);
        viewIdToIndex.put(R.id.thickness, 5);
        viewIdToIndex.put(R.id.opacity, 6);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * By position: color becomes labelText, enableSwitch stays enableSwitch, thickness becomes
     * thicknessSeekbar and opacity becomes opacitySeekbar.
     */
    public ThicknessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable TextView color, @Nullable SwitchMaterial enableSwitch, @Nullable SeekbarContainerView thickness, @Nullable SeekbarContainerView opacity) {
        super(bindingComponent, root, color, enableSwitch, thickness, opacity);
    }
}
