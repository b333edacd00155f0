/*
 * Holds typed references to the views of the flip widget configuration layout, so callers can
 * reach them without findViewById. A concrete subclass looks the views up in the inflated tree and
 * hands them to the constructor, which stores each one in a final field once. The static inflate
 * method is the entry point that builds such a subclass from the layout resource.
 */
package com.torrovex.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrovex.launcher.widget.WidgetsContainerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FlipWidgetConfigLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView addWidget;
    public final TextView emptyWidgetTv;
    public final WidgetsContainerView flipWidgetContainer;
    public final FrameLayout mainContent;
    public final View revealView;
    public final ProgressBar widgetCfgProgress;
    public final ImageView widgetDone;
    public final FrameLayout widgetEditPanelContainer;
    public final SwipeMenuRecyclerView widgetRv;

    static {
        DEFAULT_VALUE = 0;
    }

    public FlipWidgetConfigLayoutBinding(DataBindingComponent sliceBuilders, View view, TextView textView, TextView textView2, WidgetsContainerView widgetsContainerView, FrameLayout frameLayout, View view2, ProgressBar progressBar, ImageView imageView, FrameLayout frameLayout2, SwipeMenuRecyclerView swipeMenuRecyclerView) {
        // Zero tells ViewDataBinding that this layout observes no local variables, so no property
        // listeners are registered.
        super(sliceBuilders, view, 0);
        this.addWidget = textView;
        this.emptyWidgetTv = textView2;
        this.flipWidgetContainer = widgetsContainerView;
        this.mainContent = frameLayout;
        this.revealView = view2;
        this.widgetCfgProgress = progressBar;
        this.widgetDone = imageView;
        this.widgetEditPanelContainer = frameLayout2;
        this.widgetRv = swipeMenuRecyclerView;
    }

    public static FlipWidgetConfigLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding class registered for this layout resource; when
        // attachToParent is true, the root is also added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.welrovan.oreo.R.layout.flip_widget_config_layout, parent, attachToParent);
    }
}
