/*
 * Maps a layout id to its data-binding object for four widget layouts. The analog clock layout
 * gets its views found through mapBindings, while the other three use simpler constructors. Any
 * other id, and every multi-view request, returns null.
 */
package com.welrovan.cmnwidgetsdk;

import android.view.View;
import android.widget.AnalogClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.welrovan.oreo.R;

import app.clockwidget.AnalogClockBindingImpl;
import app.clockwidget.TextClockBindingImpl;
import databinding.LibSimpleCalendarLayoutBindingImpl;
import databinding.WidgetSdkClockFreeStyleTextClockLayoutBindingImpl;

/** This module's binder mapper, listed by the app's mapper: the widget SDK's clock and calendar layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        if (layoutId == R.layout.widget_sdk_analog_clock_layout) {
            // mapBindings collects 3 views: index 0 is the root ConstraintLayout and indexes 1 and
            // 2 are the two AnalogClocks, in the order the constructor below expects.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, AnalogClockBindingImpl.sViewsWithIds);
            AnalogClockBindingImpl binding = new AnalogClockBindingImpl(null, view, (AnalogClock) bindings[1],
                    (AnalogClock) bindings[2], (ConstraintLayout) bindings[0]);
            // setRootTag marks the root view with its binding, so a later lookup on that view
            // finds this binding.
            binding.setRootTag(view);
            return binding;
        }
        if (layoutId == R.layout.widget_sdk_text_clock_layout) {
            TextClockBindingImpl binding = new TextClockBindingImpl(null, view, 0);
            binding.setRootTag(view);
            return binding;
        }
        if (layoutId == R.layout.widget_sdk_clock_free_style_text_clock_layout) {
            return new WidgetSdkClockFreeStyleTextClockLayoutBindingImpl(view);
        }
        if (layoutId == R.layout.lib_simple_calendar_layout) {
            return new LibSimpleCalendarLayoutBindingImpl(view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(int layoutId, View[] views) {
        // None of this module's layouts is bound from several root views, so this always returns
        // null.
        return null;
    }
}
