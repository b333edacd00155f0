/*
 * Base binding for R.layout.lib_glossy_config_bottom_container that holds three seekbar containers
 * and two switches. Static factories inflate that layout or bind an existing view through
 * DataBindingUtil and return this base type.
 */
package app.databinding;

import com.welrovan.oreo.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;

public abstract class TopContainerBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    /**
     * The seekbar fields are named by position, so the subclass's argument order decides which
     * control each one refers to.
     */
    @NonNull
    public final SeekbarContainerView seekbarOne;
    @NonNull
    public final SwitchMaterial enableSwitch;
    @NonNull
    public final SeekbarContainerView seekbarTwo;
    @NonNull
    public final SwitchMaterial logoSwitch;
    @NonNull
    public final SeekbarContainerView seekbarThree;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Stores each argument unchanged and passes 0 as the local field count, matching
     * LOCAL_FIELD_COUNT.
     */
    public TopContainerBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable SeekbarContainerView seekbarOne, @Nullable SwitchMaterial enableSwitch, @Nullable SeekbarContainerView seekbarTwo, @Nullable SwitchMaterial logoSwitch, @Nullable SeekbarContainerView seekbarThree) {
        super(bindingComponent, root, 0);
        this.seekbarOne = seekbarOne;
        this.enableSwitch = enableSwitch;
        this.seekbarTwo = seekbarTwo;
        this.logoSwitch = logoSwitch;
        this.seekbarThree = seekbarThree;
    }

    /**
     * The result is cast to TopContainerBindingBase on return, so the layout's binding must extend
     * this class or the call throws ClassCastException. The root joins parent only when
     * attachToParent is true.
     */
    public static TopContainerBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_glossy_config_bottom_container, parent, attachToParent);
    }

    /**
     * Creates a detached root with no parent layout parameters.
     */
    public static TopContainerBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Looks up or creates the binding for an already inflated view, with the same cast rule as
     * inflate.
     */
    public static TopContainerBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
