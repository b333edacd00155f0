/*
 * Lets callers create or recover the binding for the custom_widget_shape_image_view_child layout
 * without naming the concrete class. Both factories delegate to DataBindingUtil, which picks the
 * implementation by layout id.
 */
package com.torrovex.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.oreo.R;

/** Binding of custom_widget_shape_image_view_child: a single view, the root. */
public abstract class CustomWidgetShapeImageViewChildBinding extends ViewDataBinding {

    protected CustomWidgetShapeImageViewChildBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static CustomWidgetShapeImageViewChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params even when attachToParent is false; the new root is added
        // to parent only when the flag is true.
        return DataBindingUtil.inflate(inflater, R.layout.custom_widget_shape_image_view_child, parent, attachToParent);
    }

    public static CustomWidgetShapeImageViewChildBinding bind(View view) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return DataBindingUtil.bind(view);
    }
}
