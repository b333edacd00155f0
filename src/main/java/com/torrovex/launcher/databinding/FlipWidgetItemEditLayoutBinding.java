/*
 * Holds typed references to the color choice views of a flip widget edit panel: seven image
 * swatches and the ConstraintLayout that contains them. The fields are final and are filled once
 * by the constructor, from a concrete subclass that has already located the views.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FlipWidgetItemEditLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ShapeableImageView widgetConfigColorItem1;
    public final ShapeableImageView widgetConfigColorItem2;
    public final ShapeableImageView widgetConfigColorItem3;
    public final ShapeableImageView widgetConfigColorItem4;
    public final ShapeableImageView widgetConfigColorItem5;
    public final ShapeableImageView widgetConfigColorItem6;
    public final ShapeableImageView widgetConfigColorItem7;
    public final ConstraintLayout widgetConfigColorLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The swatches arrive in order, first through seventh, followed by their container, which the
     * subclass takes from the root slot.
     */
    public FlipWidgetItemEditLayoutBinding(DataBindingComponent sliceBuilders, View view, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, ShapeableImageView shapeableImageView3, ShapeableImageView shapeableImageView4, ShapeableImageView shapeableImageView5, ShapeableImageView shapeableImageView6, ShapeableImageView shapeableImageView7, ConstraintLayout constraintLayout) {
        // Zero declares no observed local variables, so this binding registers no property
        // listeners.
        super(sliceBuilders, view, 0);
        this.widgetConfigColorItem1 = shapeableImageView;
        this.widgetConfigColorItem2 = shapeableImageView2;
        this.widgetConfigColorItem3 = shapeableImageView3;
        this.widgetConfigColorItem4 = shapeableImageView4;
        this.widgetConfigColorItem5 = shapeableImageView5;
        this.widgetConfigColorItem6 = shapeableImageView6;
        this.widgetConfigColorItem7 = shapeableImageView7;
        this.widgetConfigColorLayout = constraintLayout;
    }
}
