/*
 * Abstract binding for a text clock layout. It holds no view fields, only a constant flag and a
 * static inflate helper.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes no view fields. The flag is passed unchanged to ViewDataBinding.
 */
public abstract class CustomTextClockLayoutBinding extends ViewDataBinding {

    /**
     * Equal to the 0 the Impl subclass passes up as the flag.
     */
    public static final int defaultFlag = 0;

    public CustomTextClockLayoutBinding(Object obj, View view, int flag) {
        super(obj, view, flag);
    }

    public static CustomTextClockLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil inflates the layout and returns its binding, typed to this class by the
        // assignment. attachToParent controls whether the root joins parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.welrovan.oreo.R.layout.custom_text_clock_layout, parent, attachToParent);
    }
}
