/*
 * Binding over TextureBindingBase with a fifteen-entry id index and a dirty flag. invalidateAll
 * raises the flag and requests a rebind, executeBindings lowers it, and hasPendingBindings reads
 * it under the instance lock. Its constructor hands ten views to the base, whose field names are
 * positional, so the argument order decides which field holds each view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.oreo.R;

public final class TextureBinding extends TextureBindingBase {

    /**
     * top_container through opacity map to 1 through 15 in the order listed.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Holds 1 from invalidateAll until the next executeBindings and 0 otherwise.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.top_container, 1);
        viewIdToIndex.put(R.id.enable_switch, 2);
        viewIdToIndex.put(R.id.overwrite_background, 3);
        viewIdToIndex.put(R.id.overwrite_logo, 4);
        viewIdToIndex.put(R.id.texture_parent, 5);
        viewIdToIndex.put(R.id.texture_tv, 6);
        viewIdToIndex.put(R.id.select_option, 7);
        viewIdToIndex.put(R.id.color_filter, 8);
        viewIdToIndex.put(R.id.color, 9);
        viewIdToIndex.put(R.id.texture_rv, 10);
        viewIdToIndex.put(R.id.relation, 11);
        viewIdToIndex.put(R.id.angle, 12);
        viewIdToIndex.put(R.id.random_rotation, 13);
        viewIdToIndex.put(R.id.scale, 14);
        viewIdToIndex.put(R.id.opacity, 15);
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
     * Mapping by position: angle goes to seekbarOne, colorFilter to titleText, randomRotation to
     * checkBox, overwriteLogo to enableSwitch and opacity to seekbarTwo. Then overwriteBackground
     * goes to switchOne, selectColor to switchTwo, scale to seekbarThree, selectOption to
     * actionButton and textureRv to textureRecyclerView.
     */
    public TextureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable SeekbarContainerView angle, @Nullable TextView colorFilter, @Nullable CheckBox randomRotation, @Nullable SwitchMaterial overwriteLogo, @Nullable SeekbarContainerView opacity, @Nullable SwitchMaterial overwriteBackground, @Nullable SwitchMaterial selectColor, @Nullable SeekbarContainerView scale, @Nullable AppCompatButton selectOption, @Nullable RecyclerView textureRv) {
        super(bindingComponent, root, angle, colorFilter, randomRotation, overwriteLogo, opacity, overwriteBackground, selectColor, scale, selectOption, textureRv);
    }
}
