/*
 * Base binding for the widget themes item layout. It holds the layout's two ImageViews and offers
 * static inflate helpers that go through DataBindingUtil, so the concrete binding class for the
 * layout is created.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetThemesItemLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;
    public final android.widget.ImageView iv;
    public final android.widget.ImageView selected;

    public WidgetThemesItemLayoutBinding(DataBindingComponent bindingComponent, View root, android.widget.ImageView iv, android.widget.ImageView selected) {
        super(bindingComponent, root, 0);
        this.iv = iv;
        this.selected = selected;
    }

    public static WidgetThemesItemLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.welrovan.oreo.R.layout.widget_themes_item_layout, parent, attachToParent);
    }

    public static WidgetThemesItemLayoutBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToParent set to false, so the root is returned
        // detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }
}
