/*
 * Concrete, variable-free binding over the gradient settings views. Its only added state is a
 * dirty flag that invalidateAll raises and executeBindings lowers, with hasPendingBindings reading
 * it in between. Each access locks on the binding instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.galnerel.edit.studio.views.SeekbarContainerView;
import androidx.databinding.DataBindingComponent;
import com.welrovan.oreo.R;

/**
 * Binding without variables; it only tracks whether a rebind is pending.
 *
 * @see GradientSettingsBaseBinding
 */
public final class GradientSettingsBinding extends GradientSettingsBaseBinding {

    /**
     * Static table from eleven layout view ids to indices 1 to 11, filled once when the class
     * loads. Ids such as move_vertical and colors appear here without a field of their own.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.colors, 1);
        viewIds.put(R.id.color_1, 2);
        viewIds.put(R.id.color_2, 3);
        viewIds.put(R.id.spinner, 4);
        viewIds.put(R.id.relation, 5);
        viewIds.put(R.id.angle_container, 6);
        viewIds.put(R.id.position_1, 7);
        viewIds.put(R.id.position_2, 8);
        viewIds.put(R.id.radius_container, 9);
        viewIds.put(R.id.move_horizon, 10);
        viewIds.put(R.id.move_vertical, 11);
    }

    /**
     * The methods here store only 0 or 1, and any nonzero value counts as pending.
     */
    public long dirtyFlags;

    public GradientSettingsBinding(DataBindingComponent bindingComponent, View root, SeekbarContainerView relationLayout, TextView item1Text, TextView item2Text, SeekbarContainerView angleLayout, SeekbarContainerView position1Layout, SeekbarContainerView position2Layout, SeekbarContainerView radiusLayout, SeekbarContainerView moveHorizonLayout, LinearLayout angleContainer, AppCompatSpinner spinner) {
        super(bindingComponent, root, relationLayout, item1Text, item2Text, angleLayout, position1Layout, position2Layout, radiusLayout, moveHorizonLayout, angleContainer, spinner);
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
        // The flag is set before requestRebind, so the scheduled executeBindings finds the pending
        // state and then clears it.
        requestRebind();
    }
}
