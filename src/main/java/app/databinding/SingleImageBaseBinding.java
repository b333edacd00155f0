package app.databinding;

import android.view.View;
import android.widget.ImageView;

import app.databinding.core.BindingInflater2;
import binding.SliceBuilders;

/**
 * Base binding holding the views of its layout.
 *
 * @see IconItemBinding
 */
public abstract class SingleImageBaseBinding extends BindingInflater2 {

    /**
     * Index that every constructor here passes to the superclass.
     */
    public static final int defaultIndex = 0;

    public final ImageView imageView;

    public SingleImageBaseBinding(SliceBuilders bindingComponent, View root_, ImageView icon) {
        // Subclasses cannot choose another index; the icon becomes imageView.
        super(bindingComponent, root_, defaultIndex);
        this.imageView = icon;
    }
}
