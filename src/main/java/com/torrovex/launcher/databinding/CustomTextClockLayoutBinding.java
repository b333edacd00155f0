package com.torrovex.launcher.databinding;

import android.view.View;

import app.databinding.core.BindingInflater2;

/**
 * Exposes no view fields. The flag is passed unchanged to BindingInflater2.
 */
public abstract class CustomTextClockLayoutBinding extends BindingInflater2 {

    public static final int defaultFlag = 0;

    public CustomTextClockLayoutBinding(Object obj, View view, int flag) {
        super(obj, view, flag);
    }

}
