/*
 * Binds the storage-and-memory card's layout to its generated binding class after checking the
 * root view's tag. Any other layout id, and any multi-view request, gets null.
 */
package com.welrovan.sidebar;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import binding.SidebarStorageMemoryBinding;

import com.welrovan.oreo.R;

/** The sidebar module's data-binding layouts: the storage-and-memory card. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        if (layoutId != R.layout.sidebar_storage_memory_layout) {
            return null;
        }
        Object tag = view.getTag();
        // The tag marks the root of this layout; a view with any other tag did not come from it,
        // so binding fails.
        if (!"layout/sidebar_storage_memory_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for sidebar_storage_memory_layout is invalid. Received: " + tag);
        }
        return SidebarStorageMemoryBinding.bind(view);
    }

    @Override
    public ViewDataBinding getDataBinder(int layoutId, View[] views) {
        return null;
    }
}
