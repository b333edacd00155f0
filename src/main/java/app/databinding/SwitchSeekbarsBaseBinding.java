/*
 * Holds a switch and three seekbar containers of an inflated layout. Static factories inflate
 * R.layout.lib_long_shadow_edit_bottom_container or bind an existing root, and
 * OpacitySettingsBinding extends it.
 */
package app.databinding;

import com.welrovan.oreo.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding holding the views of its layout.
 *
 * @see OpacitySettingsBinding
 */
public abstract class SwitchSeekbarsBaseBinding extends ViewDataBinding {

    /**
     * Used as the observable local field count, so ViewDataBinding registers no observables.
     */
    public static final int defaultIndex = 0;

    public final SeekbarContainerView colorsSeekbar;
    public final SwitchMaterial enableSwitch;
    public final SeekbarContainerView radiusSeekbar;
    public final SeekbarContainerView opacitySeekbar;

    /**
     * Go by position, not by name: the third container argument, relationLayout, is stored as
     * radiusSeekbar, and the fourth, radiusLayout, as opacitySeekbar.
     */
    public SwitchSeekbarsBaseBinding(DataBindingComponent bindingComponent, View root_, SeekbarContainerView colors, SwitchMaterial enable, SeekbarContainerView relationLayout, SeekbarContainerView radiusLayout) {
        super(bindingComponent, root_, defaultIndex);
        this.colorsSeekbar = colors;
        this.enableSwitch = enable;
        this.radiusSeekbar = relationLayout;
        this.opacitySeekbar = radiusLayout;
    }

    /**
     * The DataBindingUtil result is cast to this type on return.
     */
    public static SwitchSeekbarsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_long_shadow_edit_bottom_container, parent, attachToParent);
    }

    /**
     * Inflates detached, with a null parent and attachToParent false, so XML layout params on the
     * root are not applied.
     */
    public static SwitchSeekbarsBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwitchSeekbarsBaseBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
