/*
 * Keeps the icon image and name text of an item layout. Its factory inflates
 * R.layout.item_icon_config through DataBindingUtil and casts the result to this type.
 */
package app.databinding;

import com.welrovan.oreo.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding holding the views of its layout.
 *
 * @see IconNameBinding
 */
public abstract class IconNameBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final ImageView iconImage;
    public final TextView nameText;

    /**
     * The label argument is stored as nameText and icon as iconImage.
     */
    public IconNameBaseBinding(DataBindingComponent bindingComponent, View root_, ImageView icon, TextView label) {
        super(bindingComponent, root_, defaultIndex);
        this.iconImage = icon;
        this.nameText = label;
    }

    /**
     * Only this three-argument factory exists, so callers always supply the parent and attach
     * flag. A null parent skips the root's XML layout params.
     */
    public static IconNameBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_icon_config, parent, attachToParent);
    }
}
