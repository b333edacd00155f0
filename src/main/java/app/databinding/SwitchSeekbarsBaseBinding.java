package app.databinding;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;

import app.databinding.core.BindingInflater2;
import binding.SliceBuilders;

/**
 * Base binding holding the views of its layout.
 *
 * @see OpacitySettingsBinding
 */
public abstract class SwitchSeekbarsBaseBinding extends BindingInflater2 {

    public static final int defaultIndex = 0;

    public final SeekbarContainerView colorsSeekbar;
    public final SwitchMaterial enableSwitch;
    public final SeekbarContainerView radiusSeekbar;
    public final SeekbarContainerView opacitySeekbar;

    /**
     * Storage goes by position, not by name: relationLayout is stored in radiusSeekbar and
     * radiusLayout in opacitySeekbar. Callers must pass the views in that order.
     */
    public SwitchSeekbarsBaseBinding(SliceBuilders bindingComponent, View root_, SeekbarContainerView colors, SwitchMaterial enable, SeekbarContainerView relationLayout, SeekbarContainerView radiusLayout) {
        super(bindingComponent, root_, defaultIndex);
        this.colorsSeekbar = colors;
        this.enableSwitch = enable;
        this.radiusSeekbar = relationLayout;
        this.opacitySeekbar = radiusLayout;
    }
}
