package com.torrovex.launcher.databinding;

import android.view.View;

import databinding.SliceBuilders;
import app.databinding.core.BindingInflater2;

public abstract class IconLayoutActivityBinding extends BindingInflater2 {
    /**
     * Binding of the included icon_layout_main layout, read from slot 1 of the bindings array.
     */
    public final IconLayoutMainBinding iconLayoutMain;

    public IconLayoutActivityBinding(SliceBuilders sliceBuilders, View view, IconLayoutMainBinding iconLayoutMainBinding) {
        super(sliceBuilders, view, 1);
        this.iconLayoutMain = iconLayoutMainBinding;
    }
}
