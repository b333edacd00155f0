/*
 * Base binding for the quick setting function fragment layout. It holds public final references to
 * its RecyclerView and a ConstraintLayout, which subclasses pass in once at construction.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class QuickSettingFunctionFragmentBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView functionRv;
    public final androidx.constraintlayout.widget.ConstraintLayout welcomeToLauncher;

    public QuickSettingFunctionFragmentBinding(DataBindingComponent bindingComponent, View root, androidx.recyclerview.widget.RecyclerView functionRv, androidx.constraintlayout.widget.ConstraintLayout welcomeToLauncher) {
        // The 0 tells ViewDataBinding that no observable fields are watched.
        super(bindingComponent, root, 0);
        this.functionRv = functionRv;
        this.welcomeToLauncher = welcomeToLauncher;
    }
}
