/*
 * Abstract binding base holding two image views and a title, stored in argument order so that the
 * first ImageView argument becomes firstImage; it passes 0 as the local field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class TwoImageTitleBase extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView titleView;

    public TwoImageTitleBase(DataBindingComponent sliceBuilders, View view, ImageView imageView, ImageView imageView2, TextView textView) {
        super(sliceBuilders, view, 0);
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.titleView = textView;
    }
}
