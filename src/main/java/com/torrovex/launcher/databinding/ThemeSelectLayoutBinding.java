/*
 * Base binding for the theme select layout, keeping public final references to its RecyclerView
 * and an ImageView. The 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThemeSelectLayoutBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView selectRv;
    public final android.widget.ImageView styleToast;

    public ThemeSelectLayoutBinding(DataBindingComponent bindingComponent, View root, androidx.recyclerview.widget.RecyclerView selectRv, android.widget.ImageView styleToast) {
        super(bindingComponent, root, 0);
        this.selectRv = selectRv;
        this.styleToast = styleToast;
    }
}
