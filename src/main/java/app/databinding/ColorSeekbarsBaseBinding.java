package app.databinding;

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
     * Index that every constructor here passes to the superclass.
     */
    public static final int defaultIndex = 0;

    public final SeekbarContainerView colorsSeekbar;
    public final SwitchMaterial enableSwitch;
    public final SeekbarContainerView relationSeekbar;
    public final SeekbarContainerView scaleSeekbar;
    public final SeekbarContainerView angleSeekbar;

    /**
     * The five view arguments map in order onto the five fields. relationLayout, scaleLayout and
     * angleLayout share a type, so their order matters.
     */
    public ColorSeekbarsBaseBinding(DataBindingComponent bindingComponent, View root_, SeekbarContainerView colors, SwitchMaterial enable, SeekbarContainerView relationLayout, SeekbarContainerView scaleLayout, SeekbarContainerView angleLayout) {
        super(bindingComponent, root_, defaultIndex);
        this.colorsSeekbar = colors;
        this.enableSwitch = enable;
        this.relationSeekbar = relationLayout;
        this.scaleSeekbar = scaleLayout;
        this.angleSeekbar = angleLayout;
    }
}
