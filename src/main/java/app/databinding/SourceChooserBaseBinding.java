/*
 * Keeps the container, confirm button and radio group of a dialog layout. Factories inflate
 * R.layout.lib_color_picker_dialog or bind an inflated root, and SourceChooserBinding builds on it
 * to track pending rebinds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welrovan.oreo.R;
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
     * The container argument is stored as groupContainer, confirm as confirmButton and group as
     * sourceGroup.
     */
    public SourceChooserBaseBinding(DataBindingComponent bindingComponent, View root_, LinearLayout container, Button confirm, RadioGroup group) {
        super(bindingComponent, root_, defaultIndex);
        this.groupContainer = container;
        this.confirmButton = confirm;
        this.sourceGroup = group;
    }

    /**
     * The result is cast to this class on return, so the layout must produce a binding of this
     * type.
     */
    public static SourceChooserBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_color_picker_dialog, parent, attachToParent);
    }

    public static SourceChooserBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SourceChooserBaseBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
