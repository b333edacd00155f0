/*
 * Concrete binding for a decoration settings panel that adds a view-id index table and a dirty
 * flag on top of MainSettingsBaseBinding. invalidateAll sets the flag and schedules a rebind, and
 * executeBindings clears it. hasPendingBindings reports whether it is set. No view gets a value
 * here, so a rebind cycle only moves the flag from 1 back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.oreo.R;

public final class DecorationPanelBinding extends MainSettingsBaseBinding {

    /**
     * Maps 21 layout view ids to the consecutive indices 1 through 21. It is filled once when the
     * class loads and is shared by every instance.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Holds 0 when no rebind is pending and 1 after invalidateAll. Within this class it is read
     * and written only while holding the instance lock.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.decoration_top, 1);
        viewIdToIndex.put(R.id.random_decoration, 2);
        viewIdToIndex.put(R.id.decoration_rv, 3);
        viewIdToIndex.put(R.id.top_container, 4);
        viewIdToIndex.put(R.id.overwrite_background, 5);
        viewIdToIndex.put(R.id.overwrite_logo, 6);
        viewIdToIndex.put(R.id.enable_switch, 7);
        viewIdToIndex.put(R.id.color_container, 8);
        viewIdToIndex.put(R.id.color_filter, 9);
        viewIdToIndex.put(R.id.color, 10);
        viewIdToIndex.put(R.id.rv_parent, 11);
        viewIdToIndex.put(R.id.rv_tv, 12);
        viewIdToIndex.put(R.id.select_dec, 13);
        viewIdToIndex.put(R.id.rv, 14);
        viewIdToIndex.put(R.id.relation, 15);
        viewIdToIndex.put(R.id.adapter_place, 16);
        viewIdToIndex.put(R.id.angle, 17);
        viewIdToIndex.put(R.id.scale, 18);
        viewIdToIndex.put(R.id.opacity, 19);
        viewIdToIndex.put(R.id.offset_x, 20);
        viewIdToIndex.put(R.id.offset_y, 21);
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
     * Forwards all fifteen view arguments to the parent constructor in the order they arrive and
     * adds no state of its own.
     */
    public DecorationPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable SwitchCompat switchCompat, @Nullable SeekbarContainerView firstSeekbar, @Nullable TextView textView, @Nullable CheckBox checkBox, @Nullable RecyclerView firstRecyclerView, @Nullable SeekbarContainerView secondSeekbar, @Nullable SeekbarContainerView thirdSeekbar, @Nullable SeekbarContainerView fourthSeekbar, @Nullable SwitchMaterial firstSwitch, @Nullable SwitchMaterial secondSwitch, @Nullable SwitchMaterial thirdSwitch, @Nullable RecyclerView secondRecyclerView, @Nullable SeekbarContainerView fifthSeekbar, @Nullable AppCompatButton button) {
        super(bindingComponent, root, switchCompat, firstSeekbar, textView, checkBox, firstRecyclerView, secondSeekbar, thirdSeekbar, fourthSeekbar, firstSwitch, secondSwitch, thirdSwitch, secondRecyclerView, fifthSeekbar, button);
    }
}
