/*
 * Stand-in for the binder mapper of the swipe-menu RecyclerView library (com.yanzhenjie recyclerview-swipe,
 * served by no registry here), which the app's mapper lists: the library has no binding layouts.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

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
