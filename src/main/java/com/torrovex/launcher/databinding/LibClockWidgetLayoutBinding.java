/*
 * Holds typed references to an analog clock layout: two AnalogClock views and a ConstraintLayout,
 * each set once by the constructor. The static inflate method builds a concrete binding from the
 * layout resource.
 */
package com.torrovex.launcher.databinding;

import android.view.View;
import android.widget.AnalogClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LibClockWidgetLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AnalogClock analogClock;
    public final AnalogClock analogClockDail;
    public final ConstraintLayout analogClockRoot;

    static {
        DEFAULT_VALUE = 0;
    }

    public LibClockWidgetLayoutBinding(DataBindingComponent sliceBuilders, View view, AnalogClock analogClock, AnalogClock analogClock2, ConstraintLayout constraintLayout) {
        // Zero means the layout observes no local variables.
        super(sliceBuilders, view, 0);
        this.analogClock = analogClock;
        this.analogClockDail = analogClock2;
        this.analogClockRoot = constraintLayout;
    }

    public static LibClockWidgetLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil chooses the binding class registered for this resource and attaches the
        // root to parent only when attachToParent is true.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.welrovan.oreo.R.layout.lib_clock_widget_layout, parent, attachToParent);
    }
}
