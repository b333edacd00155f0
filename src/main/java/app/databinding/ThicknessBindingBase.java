/*
 * Base binding for R.layout.lib_stroke_edit_bottom_container that holds a label, a switch and two
 * seekbar containers. Its static factories inflate that layout or bind an existing view through
 * DataBindingUtil and return this base type.
 */
package app.databinding;

import com.welrovan.oreo.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;

public abstract class ThicknessBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final TextView labelText;
    @NonNull
    public final SwitchMaterial enableSwitch;
    @NonNull
    public final SeekbarContainerView thicknessSeekbar;
    @NonNull
    public final SeekbarContainerView opacitySeekbar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Stores each argument in the field of the same position and registers no observable local
     * fields.
     */
    public ThicknessBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable TextView labelText, @Nullable SwitchMaterial enableSwitch, @Nullable SeekbarContainerView thicknessSeekbar, @Nullable SeekbarContainerView opacitySeekbar) {
        super(bindingComponent, root, 0);
        this.labelText = labelText;
        this.enableSwitch = enableSwitch;
        this.thicknessSeekbar = thicknessSeekbar;
        this.opacitySeekbar = opacitySeekbar;
    }

    /**
     * The result is cast to ThicknessBindingBase, so the layout's binding must extend this class
     * or the call throws ClassCastException. The root attaches to parent only when attachToParent
     * is true; otherwise parent only supplies layout parameters.
     */
    public static ThicknessBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_stroke_edit_bottom_container, parent, attachToParent);
    }

    /**
     * With no parent, the root stays detached and gets no parent layout parameters.
     */
    public static ThicknessBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Looks up or creates the binding for a view already inflated from a data binding layout, with
     * the same cast rule.
     */
    public static ThicknessBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
