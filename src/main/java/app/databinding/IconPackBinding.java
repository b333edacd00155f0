/*
 * Binding over IconPackBindingBase with an id-to-index table and a dirty flag that invalidateAll
 * and executeBindings cycle between 1 and 0. It also has static factories that inflate
 * R.layout.activity_home or bind an existing view and return this concrete type.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

public final class IconPackBinding extends IconPackBindingBase {

    /**
     * new_icon_config, clear_icon_pack and rv map to 1, 2 and 3.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.new_icon_config, 1);
        viewIdToIndex.put(R.id.clear_icon_pack, 2);
        viewIdToIndex.put(R.id.rv, 3);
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
     * Forwards the first button, the container, the second button and the RecyclerView to the base
     * in the order they arrive.
     */
    public IconPackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Button newIconConfig, @Nullable ConstraintLayout container, @Nullable Button clearIconPack, @Nullable RecyclerView iconPackRv) {
        super(bindingComponent, root, newIconConfig, container, clearIconPack, iconPackRv);
    }

    /**
     * The result is cast to IconPackBinding on return, so the binding for R.layout.activity_home
     * must be of that class or the call throws ClassCastException. The root attaches to parent
     * only when attachToParent is true.
     */
    public static IconPackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home, parent, attachToParent);
    }

    /**
     * Leaves the root detached, with no parent to supply its layout parameters.
     */
    public static IconPackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Looks up or creates the binding for an already inflated view, with the same cast rule as
     * inflate.
     */
    public static IconPackBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
