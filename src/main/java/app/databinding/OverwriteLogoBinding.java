/*
 * Binding over TopContainerBindingBase with a seven-entry id index and a dirty flag that
 * invalidateAll, executeBindings and hasPendingBindings cycle. Its constructor passes the views up
 * under the base's positional field names.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.oreo.R;

public final class OverwriteLogoBinding extends TopContainerBindingBase {

    /**
     * top_container through opacity map to 1 through 7 in the order listed.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.top_container, 1);
        viewIdToIndex.put(R.id.overwrite_logo, 2);
        viewIdToIndex.put(R.id.enable_switch, 3);
        viewIdToIndex.put(R.id.relation, 4);
        viewIdToIndex.put(R.id.angle, 5);
        viewIdToIndex.put(R.id.radius, 6);
        viewIdToIndex.put(R.id.opacity, 7);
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
     * Mapping by position into the base: angle becomes seekbarOne, enableSwitch stays
     * enableSwitch, opacity becomes seekbarTwo, overwriteLogo becomes logoSwitch and radius
     * becomes seekbarThree.
     */
    public OverwriteLogoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable SeekbarContainerView angle, @Nullable SwitchMaterial enableSwitch, @Nullable SeekbarContainerView opacity, @Nullable SwitchMaterial overwriteLogo, @Nullable SeekbarContainerView radius) {
        super(bindingComponent, root, angle, enableSwitch, opacity, overwriteLogo, radius);
    }
}
