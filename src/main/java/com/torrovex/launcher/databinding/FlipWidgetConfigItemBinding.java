package com.torrovex.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrovex.launcher.view.InterceptFrameLayout;

import app.databinding.core.BindingInflater2;
import databinding.SliceBuilders;

/**
 * Holds the views of one flip widget config item. flipWidgetItem is the layout root.
 */
public abstract class FlipWidgetConfigItemBinding extends BindingInflater2 {

    /**
     * Matches the 0 this constructor always passes to BindingInflater2.
     */
    public static final int defaultFlag = 0;
    public final ConstraintLayout flipWidgetItem;
    public final AppCompatImageView widgetDelete;
    public final ImageView widgetEdit;
    public final InterceptFrameLayout widgetPreview;
    public final TextView widgetTitle;

    /**
     * The fields are final and set only here, so each binding keeps the same views.
     */
    public FlipWidgetConfigItemBinding(SliceBuilders component, View view, ConstraintLayout flipWidgetItem, AppCompatImageView widgetDelete, ImageView widgetEdit, InterceptFrameLayout widgetPreview, TextView widgetTitle) {
        super(component, view, 0);
        this.flipWidgetItem = flipWidgetItem;
        this.widgetDelete = widgetDelete;
        this.widgetEdit = widgetEdit;
        this.widgetPreview = widgetPreview;
        this.widgetTitle = widgetTitle;
    }
}
