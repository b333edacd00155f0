/*
 * Base binding holding one RecyclerView reference. It passes 0 observable local fields to
 * ViewDataBinding and declares no LOCAL_FIELD_COUNT constant.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PromptBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public PromptBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable RecyclerView recyclerView) {
        super(bindingComponent, root,0);
        this.recyclerView = recyclerView;
    }
}
