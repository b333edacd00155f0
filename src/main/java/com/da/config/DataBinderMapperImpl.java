/*
 * Maps two ad layout resources to their data binding classes. A static table turns a layout id
 * into a small type code. Both getDataBinder overloads switch on that code, check the root view's
 * tag against the expected layout tag, and build the matching binding over the given views.
 * Layouts not in the table get null, which leaves them to the mappers returned by
 * collectDependencies.
 */
package com.da.config;

import android.util.SparseIntArray;
import android.view.View;

import com.welrovan.oreo.R;

import text.PathBuilder;

import java.util.ArrayList;
import java.util.List;

import adlayout.MediumTemplateViewBindingImpl;
import adlayout.NativeAdLayoutBindingImpl;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a type code: 1 for the native ad layout and 2 for the medium template.
     * SparseIntArray.get returns 0 for ids never put here, and the getDataBinder methods read 0 as
     * an unknown layout.
     */
    public static final SparseIntArray layoutIdToType;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        layoutIdToType = sparseIntArray;
        sparseIntArray.put(R.layout.gnt_ad_native_layout, 1);
        sparseIntArray.put(R.layout.gnt_medium_template_view, 2);
    }

    @Override
    public final List<? extends DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dep = new ArrayList<DataBinderMapper>(2);
        dep.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dep.add(new com.midelor.util.DataBinderMapperImpl());
        return dep;
    }

    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View view) {
        int localizedLayoutId = layoutIdToType.get(layoutId);
        // Zero means an unknown layout, so the method falls through to return null instead of
        // throwing.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  1: {
                    // The tag must equal this string exactly. Any other tag on a known layout ends
                    // in IllegalArgumentException, not null.
                    if ("layout/gnt_ad_native_layout_0".equals(tag)) {
                        return new NativeAdLayoutBindingImpl(new View[]{view});
                    }
                    throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for gnt_ad_native_layout is invalid. Received: "));
                }
                case  2: {
                    if ("layout/gnt_medium_template_view_0".equals(tag)) {
                        return new MediumTemplateViewBindingImpl(new View[]{view});
                    }
                    throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for gnt_medium_template_view is invalid. Received: "));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View[] views) {
        // An empty array returns null before the table lookup, so views[0] below always exists.
        if(views.length == 0) {
            return null;
        }
        //Check for tag
        int localizedLayoutId = layoutIdToType.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, but the whole array is passed to the binding
            // constructor.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1: {
                    if("layout/gnt_ad_native_layout_0".equals(tag)) {
                        return new NativeAdLayoutBindingImpl(views);
                    }
                    throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for gnt_ad_native_layout is invalid. Received: "));
                }
                case 2: {
                    if("layout/gnt_medium_template_view_0".equals(tag)) {
                        return new MediumTemplateViewBindingImpl(views);
                    }
                    throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for gnt_medium_template_view is invalid. Received: "));
                }
            }
        }
        return null;
    }

}
