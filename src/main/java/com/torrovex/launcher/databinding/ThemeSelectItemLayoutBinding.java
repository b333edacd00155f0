/*
 * Base binding for the theme select item layout. It holds that layout's CheckBox, TextView,
 * ShapeableImageView and ConstraintLayout as public final fields.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThemeSelectItemLayoutBinding extends ViewDataBinding {

    public final android.widget.CheckBox themeCheckIv;
    public final android.widget.TextView themeCheckTv;
    public final com.google.android.material.imageview.ShapeableImageView themeIv;
    public final androidx.constraintlayout.widget.ConstraintLayout themeSelectBg;

    public ThemeSelectItemLayoutBinding(DataBindingComponent bindingComponent, View root, android.widget.CheckBox themeCheckIv, android.widget.TextView themeCheckTv, com.google.android.material.imageview.ShapeableImageView themeIv, androidx.constraintlayout.widget.ConstraintLayout themeSelectBg) {
        // The ViewDataBinding constructor receives 0 as its count of locally observed fields,
        // since these fields are plain view references set once here.
        super(bindingComponent, root, 0);
        this.themeCheckIv = themeCheckIv;
        this.themeCheckTv = themeCheckTv;
        this.themeIv = themeIv;
        this.themeSelectBg = themeSelectBg;
    }
}
