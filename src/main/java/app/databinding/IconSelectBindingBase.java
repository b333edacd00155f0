package app.databinding;

import com.welrovan.oreo.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the four image views of a selectable icon item. The fields are final and set once here.
 */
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

    public IconSelectBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable ImageView iconView, @Nullable ImageView selectView, @Nullable ImageView deleteView, @Nullable ImageView addView) {
        // Passes 0 observable fields, matching LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.selectView = selectView;
        this.deleteView = deleteView;
        this.addView = addView;
    }

    public static IconSelectBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_decoration_display_item, parent, attachToParent);
    }

    public static IconSelectBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconSelectBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
