/*
 * Concrete binding for the color seekbar layout with no variables, so its only state is a dirty
 * flag. invalidateAll sets the flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. All three touch the flag while synchronized on the binding
 * instance.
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
 * @see ColorSeekbarsBaseBinding
 */
public final class ColorSettingsBinding extends ColorSeekbarsBaseBinding {

    /**
     * Maps layout view ids to indices 1 to 7 and is static, so every instance shares it. It
     * includes offset_x and offset_y, which have no field of their own in the base class.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.colors, 1);
        viewIds.put(R.id.enable_switch, 2);
        viewIds.put(R.id.relation, 3);
        viewIds.put(R.id.scale, 4);
        viewIds.put(R.id.angle, 5);
        viewIds.put(R.id.offset_x, 6);
        viewIds.put(R.id.offset_y, 7);
    }

    public long dirtyFlags;

    public ColorSettingsBinding(DataBindingComponent bindingComponent, View root, SeekbarContainerView colors, SwitchMaterial enable, SeekbarContainerView relationLayout, SeekbarContainerView scaleLayout, SeekbarContainerView angleLayout) {
        super(bindingComponent, root, colors, enable, relationLayout, scaleLayout, angleLayout);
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
