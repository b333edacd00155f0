/*
 * Abstract binding base that holds the two ConstraintLayout containers of a decoration layout and
 * passes 0 as the local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class DecorContainersBase extends ViewDataBinding {
    /**
     * Always 0; it is set in the static block and not read in this class.
     */
    public static final int defaultFlag;
    public final ConstraintLayout container1;
    public final ConstraintLayout container2;

    static {
        defaultFlag = 0;
    }

    public DecorContainersBase(DataBindingComponent sliceBuilders, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        super(sliceBuilders, view, 0);
        this.container1 = constraintLayout;
        this.container2 = constraintLayout2;
    }
}
