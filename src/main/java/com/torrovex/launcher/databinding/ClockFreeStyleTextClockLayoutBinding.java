/*
 * Abstract binding for a clock layout. It adds no view fields, only a flag constant and a static
 * inflate helper that returns the generated binding.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes no view fields. The flag goes straight to ViewDataBinding.
 */
public abstract class ClockFreeStyleTextClockLayoutBinding extends ViewDataBinding {

    /**
     * Holds 0, the same value the Impl subclass passes as the flag.
     */
    public static final int defaultFlag = 0;

    public ClockFreeStyleTextClockLayoutBinding(Object obj, View view, int flag) {
        super(obj, view, flag);
    }

    public static ClockFreeStyleTextClockLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates the layout through DataBindingUtil and returns the binding created for it.
        // attachToParent decides whether the inflated root is added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.welrovan.oreo.R.layout.clock_free_style_text_clock_layout, parent, attachToParent);
    }
}
