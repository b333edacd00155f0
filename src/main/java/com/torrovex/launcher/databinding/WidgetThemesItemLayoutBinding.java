package com.torrovex.launcher.databinding;

import android.view.View;

import app.databinding.core.d_2;
import app.databinding.core.l_2;

/**
 * Views are held in final fields and passed as iv, then selected.
 */
public abstract class WidgetThemesItemLayoutBinding extends l_2 {

    public static final int DEFAULT_STATE = 0;
    public final android.widget.ImageView iv;
    public final android.widget.ImageView selected;

    public WidgetThemesItemLayoutBinding(d_2 bindingComponent, View root, android.widget.ImageView iv, android.widget.ImageView selected) {
        super(bindingComponent, root, 0);
        this.iv = iv;
        this.selected = selected;
    }
}
