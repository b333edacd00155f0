package com.torrovex.launcher.databinding;

import android.view.View;

import app.databinding.core.BindingInflater2;

/**
 * Exposes no view fields. The flag goes straight to BindingInflater2.
 */
public abstract class ClockFreeStyleTextClockLayoutBinding extends BindingInflater2 {

    public static final int defaultFlag = 0;

    public ClockFreeStyleTextClockLayoutBinding(Object obj, View view, int flag) {
        super(obj, view, flag);
    }

}
