package com.android.wallpaper;

import androidx.databinding.DataBinderMapper;

/** This module's binder mapper, listed by the app's mapper: the module has no binding layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
