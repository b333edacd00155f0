/*
 * Base binding holding four SeekbarContainerView references and one RecyclerView. All five are set
 * once by the constructor, and no observable local fields are registered.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.views.SeekbarContainerView;

public abstract class ShapeSettingsBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    /**
     * The four seekbars are named only by position; which control each one holds depends on the
     * argument order the subclass constructor uses.
     */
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
     * Stores each argument in the field at the matching position and passes 0 as the local field
     * count, matching LOCAL_FIELD_COUNT.
     */
    public ShapeSettingsBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable SeekbarContainerView firstSeekbar, @Nullable SeekbarContainerView secondSeekbar, @Nullable SeekbarContainerView thirdSeekbar, @Nullable SeekbarContainerView fourthSeekbar, @Nullable RecyclerView shapeRecyclerView) {
        super(bindingComponent, root, 0);
        this.firstSeekbar = firstSeekbar;
        this.secondSeekbar = secondSeekbar;
        this.thirdSeekbar = thirdSeekbar;
        this.fourthSeekbar = fourthSeekbar;
        this.shapeRecyclerView = shapeRecyclerView;
    }
}
