/*
 * Wraps a layout holding one ImageView and inflates R.layout.lib_item_icon_preview through
 * DataBindingUtil; IconItemBinding extends it with rebind tracking.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welrovan.oreo.R;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding holding the views of its layout.
 *
 * @see IconItemBinding
 */
public abstract class SingleImageBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final ImageView imageView;

    /**
     * The icon argument is stored as imageView.
     */
    public SingleImageBaseBinding(DataBindingComponent bindingComponent, View root_, ImageView icon) {
        super(bindingComponent, root_, defaultIndex);
        this.imageView = icon;
    }

    /**
     * The inflated binding is cast to this type on return; no parentless overload or bind factory
     * is declared here.
     */
    public static SingleImageBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_item_icon_preview, parent, attachToParent);
    }
}
