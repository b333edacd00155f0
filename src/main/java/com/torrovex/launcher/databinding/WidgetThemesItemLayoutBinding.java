package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views are held in final fields and passed as iv, then selected.
 */
public abstract class WidgetThemesItemLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;
    public final android.widget.ImageView iv;
    public final android.widget.ImageView selected;

    public WidgetThemesItemLayoutBinding(DataBindingComponent bindingComponent, View root, android.widget.ImageView iv, android.widget.ImageView selected) {
        super(bindingComponent, root, 0);
        this.iv = iv;
        this.selected = selected;
    }
}
