/*
 * Concrete, variable-free binding over SwitchSeekbarsBaseBinding. It keeps one dirty flag, locked
 * on the instance, that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import androidx.databinding.DataBindingComponent;
import com.welrovan.oreo.R;

/**
 * Binding without variables; it only tracks whether a rebind is pending.
 *
 * @see SwitchSeekbarsBaseBinding
 */
public final class OpacitySettingsBinding extends SwitchSeekbarsBaseBinding {

    /**
     * Maps six view ids to indices 1 to 6, including radius, angle and opacity.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.colors, 1);
        viewIds.put(R.id.enable_switch, 2);
        viewIds.put(R.id.relation, 3);
        viewIds.put(R.id.radius, 4);
        viewIds.put(R.id.angle, 5);
        viewIds.put(R.id.opacity, 6);
    }

    public long dirtyFlags;

    /**
     * Arguments pass through by position, so relationLayout ends up in the base field
     * radiusSeekbar and radiusLayout in opacitySeekbar.
     */
    public OpacitySettingsBinding(DataBindingComponent bindingComponent, View root, SeekbarContainerView colors, SwitchMaterial enable, SeekbarContainerView relationLayout, SeekbarContainerView radiusLayout) {
        super(bindingComponent, root, colors, enable, relationLayout, radiusLayout);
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
        // Asks the data binding framework to run executeBindings later, which resets the flag set
        // just above.
        requestRebind();
    }
}
