package com.torrovex.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes no view fields. The flag goes straight to ViewDataBinding.
 */
public abstract class ClockFreeStyleTextClockLayoutBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;

    public ClockFreeStyleTextClockLayoutBinding(Object obj, View view, int flag) {
        super(obj, view, flag);
    }

}
