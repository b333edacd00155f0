/*
 * Base binding that keeps references to two buttons, a ConstraintLayout and a RecyclerView, with
 * zero observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IconPackBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final Button newIconButton;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final Button clearButton;
    @NonNull
    public final RecyclerView iconPackRecyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter container fills containerLayout and iconPackRv fills iconPackRecyclerView,
     * while the two buttons keep their names. The super call registers no observable fields.
     */
    public IconPackBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Button newIconButton, @Nullable ConstraintLayout container, @Nullable Button clearButton, @Nullable RecyclerView iconPackRv) {
        super(bindingComponent, root, 0);
        this.newIconButton = newIconButton;
        this.containerLayout = container;
        this.clearButton = clearButton;
        this.iconPackRecyclerView = iconPackRv;
    }
}
