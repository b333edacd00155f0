/*
 * Abstract binding for one widget configuration item. It exposes five views, each set once in the
 * constructor, and a static inflate helper that inflates the item layout and returns its binding.
 * Subclasses find the views and pass them in.
 */
package com.torrovex.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrovex.launcher.view.InterceptFrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Every field is final, so the view references cannot change after construction.
 */
public abstract class FlipWidgetConfigItemBinding extends ViewDataBinding {

    /**
     * Matches the 0 this constructor always passes to ViewDataBinding.
     */
    public static final int defaultFlag = 0;
    /**
     * Given the layout's root view by the Impl subclass.
     */
    public final ConstraintLayout flipWidgetItem;
    public final AppCompatImageView widgetDelete;
    public final ImageView widgetEdit;
    /**
     * Preview area held as an InterceptFrameLayout, so code using this binding gets that type
     * without a cast.
     */
    public final InterceptFrameLayout widgetPreview;
    public final TextView widgetTitle;

    public FlipWidgetConfigItemBinding(DataBindingComponent component, View view, ConstraintLayout flipWidgetItem, AppCompatImageView widgetDelete, ImageView widgetEdit, InterceptFrameLayout widgetPreview, TextView widgetTitle) {
        // 0 observable local fields, so no data objects are watched.
        super(component, view, 0);
        this.flipWidgetItem = flipWidgetItem;
        this.widgetDelete = widgetDelete;
        this.widgetEdit = widgetEdit;
        this.widgetPreview = widgetPreview;
        this.widgetTitle = widgetTitle;
    }

    public static FlipWidgetConfigItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil inflates the item layout and returns the binding for it. With
        // attachToParent false the root is not added to parent, so a list adapter can add it
        // itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.welrovan.oreo.R.layout.flip_widget_config_item, parent, attachToParent);
    }
}
