package com.welrovan.editlib;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/** This module's binder mapper, listed by the app's mapper: the module has no binding layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(int layoutId, View[] views) {
        return null;
    }
}
