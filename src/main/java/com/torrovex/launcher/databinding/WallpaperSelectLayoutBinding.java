/*
 * Base binding for the wallpaper select layout. It exposes two TextViews, a LinearLayout, a
 * RecyclerView and an ImageView as public final fields, each assigned once by the constructor.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WallpaperSelectLayoutBinding extends ViewDataBinding {

    public final android.widget.TextView chooseStyle;
    public final android.widget.LinearLayout loading;
    public final androidx.recyclerview.widget.RecyclerView selectRv;
    public final android.widget.ImageView styleToast;
    public final android.widget.TextView themeSelectGoto;

    public WallpaperSelectLayoutBinding(DataBindingComponent bindingComponent, View root, android.widget.TextView chooseStyle, android.widget.LinearLayout loading, androidx.recyclerview.widget.RecyclerView selectRv, android.widget.ImageView styleToast, android.widget.TextView themeSelectGoto) {
        // Passing 0 as the local field count leaves ViewDataBinding with no observable fields to
        // listen to.
        super(bindingComponent, root, 0);
        this.chooseStyle = chooseStyle;
        this.loading = loading;
        this.selectRv = selectRv;
        this.styleToast = styleToast;
        this.themeSelectGoto = themeSelectGoto;
    }
}
