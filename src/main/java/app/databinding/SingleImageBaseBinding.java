package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding holding the views of its layout.
 *
 * @see IconItemBinding
 */
public abstract class SingleImageBaseBinding extends ViewDataBinding {

    /**
     * Index that every constructor here passes to the superclass.
     */
    public static final int defaultIndex = 0;

    public final ImageView imageView;

    public SingleImageBaseBinding(DataBindingComponent bindingComponent, View root_, ImageView icon) {
        // Subclasses cannot choose another index; the icon becomes imageView.
        super(bindingComponent, root_, defaultIndex);
        this.imageView = icon;
    }
}
