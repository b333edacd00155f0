package com.android.wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.binding.CheckBoxBinding;
import app.binding.ImageTitleBinding;
import app.binding.TwoImageTitleBinding;

import com.welrovan.oreo.R;

/** This module's binder mapper, listed by the app's mapper: the picker's icon-pack, shape and stroke-colour items. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        if (layoutId == R.layout.icon_stroke_edit_item) {
            return new TwoImageTitleBinding(null, view, (ImageView) view.findViewById(R.id.stroke_frame),
                    (ImageView) view.findViewById(R.id.stroke_color), (TextView) view.findViewById(R.id.stroke_title));
        }
        if (layoutId == R.layout.icon_pack_edit_item) {
            return new ImageTitleBinding(null, view, (ImageView) view.findViewById(R.id.iv), (TextView) view.findViewById(R.id.title));
        }
        if (layoutId == R.layout.icon_shape_edit_item) {
            return new CheckBoxBinding(null, view, (AppCompatCheckBox) view);
        }
        return null;
    }
}
