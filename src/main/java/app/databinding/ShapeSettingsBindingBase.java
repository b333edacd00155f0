package app.databinding;

import com.welrovan.oreo.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.views.SeekbarContainerView;

/**
 * Holds four seekbars and the shape list. Subclasses choose which control fills each seekbar slot.
 */
public abstract class ShapeSettingsBindingBase extends ViewDataBinding {

    /**
     * Zero observable fields. This must match the 0 passed to ViewDataBinding below.
     */
    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final SeekbarContainerView firstSeekbar;
    @NonNull
    public final SeekbarContainerView secondSeekbar;
    @NonNull
    public final SeekbarContainerView thirdSeekbar;
    @NonNull
    public final SeekbarContainerView fourthSeekbar;
    @NonNull
    public final RecyclerView shapeRecyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Each view is kept in the final field of the same name for the life of the binding.
     */
    public ShapeSettingsBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable SeekbarContainerView firstSeekbar, @Nullable SeekbarContainerView secondSeekbar, @Nullable SeekbarContainerView thirdSeekbar, @Nullable SeekbarContainerView fourthSeekbar, @Nullable RecyclerView shapeRecyclerView) {
        super(bindingComponent, root, 0);
        this.firstSeekbar = firstSeekbar;
        this.secondSeekbar = secondSeekbar;
        this.thirdSeekbar = thirdSeekbar;
        this.fourthSeekbar = fourthSeekbar;
        this.shapeRecyclerView = shapeRecyclerView;
    }

    public static ShapeSettingsBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_shape_edit_bottom_container, parent, attachToParent);
    }

    public static ShapeSettingsBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShapeSettingsBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
