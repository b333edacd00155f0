/*
 * Base binding for the set default launcher dialog layout. It exposes two TextViews, a FrameLayout
 * and a CheckBox as public final fields, each filled once by the constructor.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SetDefaultLauncherDialogBinding extends ViewDataBinding {

    public final android.widget.TextView latter;
    public final android.widget.FrameLayout logo;
    public final android.widget.CheckBox notShow;
    public final android.widget.TextView setDefault;

    public SetDefaultLauncherDialogBinding(DataBindingComponent bindingComponent, View root, android.widget.TextView latter, android.widget.FrameLayout logo, android.widget.CheckBox notShow, android.widget.TextView setDefault) {
        // Passing 0 observable-field slots means ViewDataBinding watches no data for changes in
        // this binding.
        super(bindingComponent, root, 0);
        this.latter = latter;
        this.logo = logo;
        this.notShow = notShow;
        this.setDefault = setDefault;
    }
}
