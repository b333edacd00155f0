/*
 * Base binding for the wallpaper select item layout. It keeps an ImageView, a TextView, a
 * ShapeableImageView and a ConstraintLayout, each in a public final field set once by the
 * constructor.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WallpaperSelectItemLayoutBinding extends ViewDataBinding {

    public final android.widget.ImageView themeCheckIv;
    public final android.widget.TextView themeCheckTv;
    public final com.google.android.material.imageview.ShapeableImageView themeIv;
    public final androidx.constraintlayout.widget.ConstraintLayout themeSelectBg;

    public WallpaperSelectItemLayoutBinding(DataBindingComponent bindingComponent, View root, android.widget.ImageView themeCheckIv, android.widget.TextView themeCheckTv, com.google.android.material.imageview.ShapeableImageView themeIv, androidx.constraintlayout.widget.ConstraintLayout themeSelectBg) {
        // A local field count of 0 means ViewDataBinding registers no observable-field listeners
        // for this binding.
        super(bindingComponent, root, 0);
        this.themeCheckIv = themeCheckIv;
        this.themeCheckTv = themeCheckTv;
        this.themeIv = themeIv;
        this.themeSelectBg = themeSelectBg;
    }
}
