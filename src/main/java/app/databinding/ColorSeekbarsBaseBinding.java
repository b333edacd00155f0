/*
 * Holds direct references to one switch and four seekbar containers of an inflated layout. Static
 * factories either inflate R.layout.lib_blur_edit_bottom_container or bind an existing view, and
 * ColorSettingsBinding extends it with rebind tracking.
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
 * @see ColorSettingsBinding
 */
public abstract class ColorSeekbarsBaseBinding extends ViewDataBinding {

    /**
     * Passed to the ViewDataBinding constructor as the count of observable local fields, so no
     * observable is watched.
     */
    public static final int defaultIndex = 0;

    public final SeekbarContainerView colorsSeekbar;
    public final SwitchMaterial enableSwitch;
    public final SeekbarContainerView relationSeekbar;
    public final SeekbarContainerView scaleSeekbar;
    public final SeekbarContainerView angleSeekbar;

    public ColorSeekbarsBaseBinding(DataBindingComponent bindingComponent, View root_, SeekbarContainerView colors, SwitchMaterial enable, SeekbarContainerView relationLayout, SeekbarContainerView scaleLayout, SeekbarContainerView angleLayout) {
        super(bindingComponent, root_, defaultIndex);
        this.colorsSeekbar = colors;
        this.enableSwitch = enable;
        this.relationSeekbar = relationLayout;
        this.scaleSeekbar = scaleLayout;
        this.angleSeekbar = angleLayout;
    }

    /**
     * The generic result of DataBindingUtil.inflate is cast to this type on return, so the layout
     * must map to a subclass of this binding or a ClassCastException is thrown.
     */
    public static ColorSeekbarsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_blur_edit_bottom_container, parent, attachToParent);
    }

    /**
     * Inflates with no parent and no attach, so the caller adds the returned root to a hierarchy
     * itself.
     */
    public static ColorSeekbarsBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ColorSeekbarsBaseBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
