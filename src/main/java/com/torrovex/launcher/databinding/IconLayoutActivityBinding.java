/*
 * Exposes the binding of the included icon settings layout; the 1 passed to the superclass
 * reserves one observed local field for it.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconLayoutActivityBinding extends ViewDataBinding {
    public final IconLayoutMainBinding iconLayoutMain;

    public IconLayoutActivityBinding(DataBindingComponent sliceBuilders, View view, IconLayoutMainBinding iconLayoutMainBinding) {
        super(sliceBuilders, view, 1);
        this.iconLayoutMain = iconLayoutMainBinding;
    }
}
