package com.torrovex.launcher.databinding;

import android.view.View;

import app.databinding.core.d_2;
import app.databinding.core.l_2;

/**
 * Views arrive in field name order: selectRv, then styleToast.
 */
public abstract class ThemeSelectLayoutBinding extends l_2 {

    public final androidx.recyclerview.widget.RecyclerView selectRv;
    public final android.widget.ImageView styleToast;

    public ThemeSelectLayoutBinding(d_2 bindingComponent, View root, androidx.recyclerview.widget.RecyclerView selectRv, android.widget.ImageView styleToast) {
        super(bindingComponent, root, 0);
        this.selectRv = selectRv;
        this.styleToast = styleToast;
    }
}
