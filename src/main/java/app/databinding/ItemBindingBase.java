/*
 * Base binding with one ImageView and one TextView reference and no observable local fields.
 * Subclasses supply both views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Takes the image first and the text second, matching the field order.
     */
    public ItemBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable ImageView iconView, @Nullable TextView titleText) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleText = titleText;
    }
}
