package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.core.BindingInflater2;
import app.databinding.core.SliceBuilders;

/**
 * Holds two image views and a title. All are final and set only in the constructor, in the order
 * passed.
 */
public abstract class TwoImageTitleBase extends BindingInflater2 {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView titleView;

    public TwoImageTitleBase(SliceBuilders sliceBuilders, View view, ImageView imageView, ImageView imageView2, TextView textView) {
        super(sliceBuilders, view, 0);
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.titleView = textView;
    }
}
