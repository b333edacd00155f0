/*
 * Holds references to the icon pack controls: a change button, a label, and six seekbar containers
 * for relation, angle, scale, the two offsets and threshold. Factories inflate
 * R.layout.lib_logo_edit_bottom_container or bind an inflated view, and IconPackSettingsBinding
 * adds pending-rebind tracking on top.
 */
package app.databinding;

import com.welrovan.oreo.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding holding the views of its layout.
 *
 * @see IconPackSettingsBinding
 */
public abstract class IconPackSettingsBaseBinding extends ViewDataBinding {

    /**
     * Used as the observable local field count for ViewDataBinding, so no observables are
     * registered.
     */
    public static final int defaultIndex = 0;

    public final SeekbarContainerView relationSeekbar;
    public final Button changeIconpackButton;
    public final TextView iconpackLabel;
    public final SeekbarContainerView angleSeekbar;
    public final SeekbarContainerView scaleSeekbar;
    public final SeekbarContainerView offsetXSeekbar;
    public final SeekbarContainerView offsetYSeekbar;
    public final SeekbarContainerView thresholdSeekbar;

    /**
     * Parameters are positional: the Button named img becomes changeIconpackButton and label
     * becomes iconpackLabel. The six seekbar containers follow in relation, angle, scale, offset
     * X, offset Y, threshold order.
     */
    public IconPackSettingsBaseBinding(DataBindingComponent bindingComponent, View root_, SeekbarContainerView relationLayout, Button img, TextView label, SeekbarContainerView angleLayout, SeekbarContainerView scaleLayout, SeekbarContainerView offsetXLayout, SeekbarContainerView offsetYLayout, SeekbarContainerView thresholdLayout) {
        super(bindingComponent, root_, defaultIndex);
        this.relationSeekbar = relationLayout;
        this.changeIconpackButton = img;
        this.iconpackLabel = label;
        this.angleSeekbar = angleLayout;
        this.scaleSeekbar = scaleLayout;
        this.offsetXSeekbar = offsetXLayout;
        this.offsetYSeekbar = offsetYLayout;
        this.thresholdSeekbar = thresholdLayout;
    }

    public static IconPackSettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_logo_edit_bottom_container, parent, attachToParent);
    }

    /**
     * Passes a null parent and false, leaving the returned root detached.
     */
    public static IconPackSettingsBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconPackSettingsBaseBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
