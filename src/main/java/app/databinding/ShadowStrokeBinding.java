/*
 * Binding over DecorationColorBindingBase with an eleven-entry id index and a dirty flag that
 * invalidateAll, executeBindings and hasPendingBindings cycle. Its constructor feeds eight views
 * into the base fields by position, so the base field names differ from the argument names.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.oreo.R;

public final class ShadowStrokeBinding extends DecorationColorBindingBase {

    /**
     * colors through opacity map to 1 through 11 in the order listed.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Set to 1 by invalidateAll and back to 0 by executeBindings, always under the instance lock
     * within this class.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.colors, 1);
        viewIdToIndex.put(R.id.color, 2);
        viewIdToIndex.put(R.id.enable_switch, 3);
        viewIdToIndex.put(R.id.relation, 4);
        viewIdToIndex.put(R.id.shadow_in_stroke, 5);
        viewIdToIndex.put(R.id.shadow_in_stroke_tv, 6);
        viewIdToIndex.put(R.id.in_stroke_shadow, 7);
        viewIdToIndex.put(R.id.radius, 8);
        viewIdToIndex.put(R.id.horizon_dist, 9);
        viewIdToIndex.put(R.id.vertical_dist, 10);
        viewIdToIndex.put(R.id.opacity, 11);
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
     * Mapping by position: shadowInStrokeTv goes to titleText, enableSwitch to enableSwitch,
     * inStrokeShadow to colorSeekbar and shadowInStroke to filterSwitch. Then radius goes to
     * horizonSeekbar, verticalDist to verticalSeekbar, relation to colorLayout and opacity to
     * opacitySeekbar.
     */
    public ShadowStrokeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable TextView shadowInStrokeTv, @Nullable SwitchMaterial enableSwitch, @Nullable SeekbarContainerView inStrokeShadow, @Nullable SwitchMaterial shadowInStroke, @Nullable SeekbarContainerView radius , @Nullable SeekbarContainerView verticalDist, @Nullable LinearLayout relation, @Nullable SeekbarContainerView opacity) {
        super(bindingComponent, root, shadowInStrokeTv, enableSwitch, inStrokeShadow, shadowInStroke, radius, verticalDist, relation, opacity);
    }
}
