package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding holding the views of its layout.
 *
 * @see SourceChooserBinding
 */
public abstract class SourceChooserBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final LinearLayout groupContainer;
    public final Button confirmButton;
    public final RadioGroup sourceGroup;

    /**
     * container, confirm and group become groupContainer, confirmButton and sourceGroup; the
     * superclass index is always 0.
     */
    public SourceChooserBaseBinding(DataBindingComponent bindingComponent, View root_, LinearLayout container, Button confirm, RadioGroup group) {
        super(bindingComponent, root_, defaultIndex);
        this.groupContainer = container;
        this.confirmButton = confirm;
        this.sourceGroup = group;
    }
}
