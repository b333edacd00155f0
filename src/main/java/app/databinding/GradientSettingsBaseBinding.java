/*
 * Keeps final references to the gradient editor's text views, seekbar containers, angle container
 * and spinner. Static factories inflate R.layout.lib_color_edit_bottom_container or wrap an
 * already inflated root. Every view comes in through the constructor, so whoever calls it decides
 * which view lands in which field.
 */
package app.databinding;

import com.welrovan.oreo.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding holding the views of its layout.
 *
 * @see GradientSettingsBinding
 */
public abstract class GradientSettingsBaseBinding extends ViewDataBinding {

    /**
     * Used as the observable local field count, so ViewDataBinding watches no observables for this
     * binding.
     */
    public static final int defaultIndex = 0;

    public final TextView color1Text;
    public final TextView color2Text;
    public final SeekbarContainerView relationSeekbar;
    public final SeekbarContainerView angleSeekbar;
    public final SeekbarContainerView position1Seekbar;
    public final SeekbarContainerView position2Seekbar;
    public final SeekbarContainerView radiusSeekbar;
    public final SeekbarContainerView moveHorizonSeekbar;
    public final LinearLayout angleContainer;
    public final AppCompatSpinner spinner;

    /**
     * Parameter order differs from field declaration order: the relation seekbar comes first and
     * the two colour text views follow. Callers must match this signature, not the field list.
     */
    public GradientSettingsBaseBinding(DataBindingComponent bindingComponent, View root_, SeekbarContainerView relationLayout, TextView item1Text, TextView item2Text, SeekbarContainerView angleLayout, SeekbarContainerView position1Layout, SeekbarContainerView position2Layout, SeekbarContainerView radiusLayout, SeekbarContainerView moveHorizonLayout, LinearLayout angleContainer, AppCompatSpinner spinner) {
        super(bindingComponent, root_, defaultIndex);
        this.relationSeekbar = relationLayout;
        this.color1Text = item1Text;
        this.color2Text = item2Text;
        this.angleSeekbar = angleLayout;
        this.position1Seekbar = position1Layout;
        this.position2Seekbar = position2Layout;
        this.radiusSeekbar = radiusLayout;
        this.moveHorizonSeekbar = moveHorizonLayout;
        this.angleContainer = angleContainer;
        this.spinner = spinner;
    }

    /**
     * The result is cast to this type on return; with attachToParent false, parent only supplies
     * layout params for the root element.
     */
    public static GradientSettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_color_edit_bottom_container, parent, attachToParent);
    }

    /**
     * No parent is given, so the root element's XML layout params are not applied until the view
     * is added somewhere.
     */
    public static GradientSettingsBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GradientSettingsBaseBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
