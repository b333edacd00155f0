/*
 * Base binding holding four ImageView references, set once in the constructor and exposed as
 * public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconSelectBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView selectView;
    @NonNull
    public final ImageView deleteView;
    @NonNull
    public final ImageView addView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Stores each argument unchanged. The 0 passed to ViewDataBinding matches LOCAL_FIELD_COUNT,
     * so no observable objects are tracked.
     */
    public IconSelectBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable ImageView iconView, @Nullable ImageView selectView, @Nullable ImageView deleteView, @Nullable ImageView addView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.selectView = selectView;
        this.deleteView = deleteView;
        this.addView = addView;
    }
}
