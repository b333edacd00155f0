/*
 * Base binding for R.layout.lib_icon_edit_fragment_container that holds one RecyclerView. Its
 * static factories inflate that layout or bind an existing view through DataBindingUtil.
 */
package app.databinding;

import com.welrovan.oreo.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final RecyclerView recyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public RecyclerBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    /**
     * The result is cast to RecyclerBindingBase, so the layout's binding must extend this class or
     * the call throws ClassCastException. The root joins parent only if attachToParent is true.
     */
    public static RecyclerBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_icon_edit_fragment_container, parent, attachToParent);
    }

    /**
     * Creates a detached root with no parent layout parameters.
     */
    public static RecyclerBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Looks up or creates the binding for an already inflated view; the cast rule of inflate still
     * applies.
     */
    public static RecyclerBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
