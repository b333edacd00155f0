/*
 * Base binding that holds a single RecyclerView reference for its subclass and registers no
 * observable fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final RecyclerView recyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public HeaderBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable RecyclerView recyclerView) {
        // Passes 0 as the local field count, in line with LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
