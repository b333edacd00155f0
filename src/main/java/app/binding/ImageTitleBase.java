/*
 * Abstract binding base holding an image view and a title text view, stored in argument order; it
 * passes 0 as the local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ImageTitleBase extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView titleView;

    public ImageTitleBase(DataBindingComponent sliceBuilders, View view, ImageView imageView, TextView textView) {
        super(sliceBuilders, view, 0);
        this.imageView = imageView;
        this.titleView = textView;
    }
}
