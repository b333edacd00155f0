/*
 * Keeps final references to a decoration settings panel: a SwitchCompat toggle, a title, a
 * checkbox, two RecyclerView lists, five seekbar containers, three material switches and an action
 * button. Static factories inflate R.layout.lib_decoration_config_bottom_container or bind an
 * existing root, and return the result cast to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welrovan.oreo.R;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding holding the views of its layout.
 */
public abstract class MainSettingsBaseBinding extends ViewDataBinding {

    /**
     * Passed as the observable local field count; zero turns observable tracking off.
     */
    public static final int defaultIndex = 0;

    public final SwitchCompat enableSwitch;
    public final SeekbarContainerView seekbarOne;
    public final TextView titleText;
    public final CheckBox checkBox;
    public final RecyclerView listView;
    public final SeekbarContainerView seekbarTwo;
    public final SeekbarContainerView seekbarThree;
    public final SeekbarContainerView seekbarFour;
    public final SwitchMaterial switchOne;
    public final SwitchMaterial switchTwo;
    public final SwitchMaterial switchThree;
    public final RecyclerView secondListView;
    public final SeekbarContainerView seekbarFive;
    public final AppCompatButton actionButton;

    /**
     * Parameter names do not match the fields they fill, so go by position. For example,
     * scaleLayout fills seekbarOne, widget fills titleText, trim fills checkBox, text fills
     * listView, iconForeBackground3d fills secondListView, adaptiveGrid fills seekbarFive and
     * offset fills actionButton.
     */
    public MainSettingsBaseBinding(DataBindingComponent bindingComponent, View root_, SwitchCompat enable, SeekbarContainerView scaleLayout, TextView widget, CheckBox trim, RecyclerView text, SeekbarContainerView offsetXLayout, SeekbarContainerView offsetYLayout, SeekbarContainerView thresholdLayout, SwitchMaterial iconBack, SwitchMaterial labelBack, SwitchMaterial iconForeBackground2dLayoutAlwaysOn, RecyclerView iconForeBackground3d, SeekbarContainerView adaptiveGrid, AppCompatButton offset) {
        super(bindingComponent, root_, defaultIndex);
        this.enableSwitch = enable;
        this.seekbarOne = scaleLayout;
        this.titleText = widget;
        this.checkBox = trim;
        this.listView = text;
        this.seekbarTwo = offsetXLayout;
        this.seekbarThree = offsetYLayout;
        this.seekbarFour = thresholdLayout;
        // The three SwitchMaterial arguments fill switchOne, switchTwo and switchThree in order.
        // Reordering same-typed arguments still compiles, so keep this order in step with callers.
        this.switchOne = iconBack;
        this.switchTwo = labelBack;
        this.switchThree = iconForeBackground2dLayoutAlwaysOn;
        this.secondListView = iconForeBackground3d;
        this.seekbarFive = adaptiveGrid;
        this.actionButton = offset;
    }

    /**
     * The inflated binding is cast to MainSettingsBaseBinding on return; a layout that generates
     * another binding type fails with ClassCastException here.
     */
    public static MainSettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_decoration_config_bottom_container, parent, attachToParent);
    }

    public static MainSettingsBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainSettingsBaseBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
