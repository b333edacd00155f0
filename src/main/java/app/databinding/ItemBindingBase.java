package app.databinding;

import com.welrovan.oreo.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the icon and title views of one list item.
 */
public abstract class ItemBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ItemBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable ImageView iconView, @Nullable TextView titleText) {
        // Zero observable fields, matching LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleText = titleText;
    }

    public static ItemBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_icon_edit_item_layout, parent, attachToParent);
    }

    public static ItemBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
