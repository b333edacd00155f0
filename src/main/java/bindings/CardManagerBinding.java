package bindings;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/** Binding of the card_manager layout (generated-code shape: the views it holds by role). */
public abstract class CardManagerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    protected CardManagerBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
