package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.core.BindingInflater2;
import app.databinding.core.SliceBuilders;

/**
 * Holds an image view and a title view. Both are final and set only in the constructor.
 */
public abstract class ImageTitleBase extends BindingInflater2 {
    public final ImageView imageView;
    public final TextView titleView;

    public ImageTitleBase(SliceBuilders sliceBuilders, View view, ImageView imageView, TextView textView) {
        super(sliceBuilders, view, 0);
        this.imageView = imageView;
        this.titleView = textView;
    }
}
