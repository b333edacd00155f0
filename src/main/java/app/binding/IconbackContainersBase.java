/*
 * Abstract binding base holding three ConstraintLayout containers for an icon back layout, while
 * subclasses add the binding bookkeeping. It passes 0 as the local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class IconbackContainersBase extends ViewDataBinding {
    /**
     * Always 0, assigned in the static block.
     */
    public static final int defaultFlag;
    public final ConstraintLayout container1;
    public final ConstraintLayout container2;
    public final ConstraintLayout container3;

    static {
        defaultFlag = 0;
    }

    /**
     * The containers are stored in argument order, so the first argument becomes container1.
     */
    public IconbackContainersBase(DataBindingComponent sliceBuilders, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3) {
        super(sliceBuilders, view, 0);
        this.container1 = constraintLayout;
        this.container2 = constraintLayout2;
        this.container3 = constraintLayout3;
    }
}
