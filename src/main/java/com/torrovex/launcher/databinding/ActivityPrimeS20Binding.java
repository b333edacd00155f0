/*
 * Abstract base that holds typed references to four views of a layout, each set once in the
 * constructor. Subclasses find the views in the inflated tree and pass them in.
 */
package com.torrovex.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ActivityPrimeS20Binding extends ViewDataBinding {

    public final TextView launcherVip;
    public final TextView oneTimeBuyContainer;
    public final RecyclerView recyclerView;
    /**
     * The subclasses pass the layout's root view here, the same view given to ViewDataBinding.
     */
    public final ConstraintLayout root;

    public ActivityPrimeS20Binding(DataBindingComponent component, View view, TextView launcherVip, TextView oneTimeBuyContainer, RecyclerView recyclerView, ConstraintLayout root) {
        // 0 is the count of observable local fields, so this binding watches no data objects.
        super(component, view, 0);
        this.launcherVip = launcherVip;
        this.oneTimeBuyContainer = oneTimeBuyContainer;
        this.recyclerView = recyclerView;
        this.root = root;
    }
}
