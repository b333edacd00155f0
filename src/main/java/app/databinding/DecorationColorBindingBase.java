/*
 * Holds public references to eight views of a settings panel, filled in by a subclass through the
 * constructor. The static inflate and bind methods use DataBindingUtil to create or look up the
 * binding for R.layout.lib_shadow_edit_bottom_container, and return it as this base type.
 */
package app.databinding;

import com.welrovan.oreo.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;

public abstract class DecorationColorBindingBase extends ViewDataBinding {

    /**
     * Set to zero, the same value the constructor passes to ViewDataBinding as its count of
     * observable local fields.
     */
    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final LinearLayout colorLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SeekbarContainerView horizonSeekbar;
    @NonNull
    public final SeekbarContainerView verticalSeekbar;
    @NonNull
    public final SwitchMaterial filterSwitch;
    @NonNull
    public final SwitchMaterial enableSwitch;
    @NonNull
    public final SeekbarContainerView colorSeekbar;
    @NonNull
    public final SeekbarContainerView opacitySeekbar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Each view argument is stored unchanged in the field of the same name. The argument order
     * differs from the order the fields are declared in, so a subclass must match this signature
     * position by position.
     */
    public DecorationColorBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable TextView titleText, @Nullable SwitchMaterial enableSwitch, @Nullable SeekbarContainerView colorSeekbar, @Nullable SwitchMaterial filterSwitch, @Nullable SeekbarContainerView horizonSeekbar, @Nullable SeekbarContainerView verticalSeekbar, @Nullable LinearLayout colorLayout, @Nullable SeekbarContainerView opacitySeekbar) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.enableSwitch = enableSwitch;
        this.colorSeekbar = colorSeekbar;
        this.filterSwitch = filterSwitch;
        this.horizonSeekbar = horizonSeekbar;
        this.verticalSeekbar = verticalSeekbar;
        this.colorLayout = colorLayout;
        this.opacitySeekbar = opacitySeekbar;
    }

    /**
     * The generic result is cast to this type on return, so if the layout's binding is not a
     * DecorationColorBindingBase the call throws ClassCastException. The root joins parent only
     * when attachToParent is true.
     */
    public static DecorationColorBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_shadow_edit_bottom_container, parent, attachToParent);
    }

    /**
     * With a null parent the root stays detached and gets no layout parameters from a parent.
     */
    public static DecorationColorBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * For a view already inflated from a data binding layout; the same cast rule as inflate
     * applies.
     */
    public static DecorationColorBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
