/*
 * Base binding holding ten view references: three seekbar containers, three switches, a text view,
 * a check box, a button and a RecyclerView. All are set once by the constructor, and no observable
 * local fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;

public abstract class TextureBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    /**
     * seekbarOne, seekbarTwo and seekbarThree are told apart only by constructor position, so
     * reordering the arguments changes which control each field refers to.
     */
    @NonNull
    public final SeekbarContainerView seekbarOne;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final SwitchMaterial enableSwitch;
    @NonNull
    public final SeekbarContainerView seekbarTwo;
    @NonNull
    public final SwitchMaterial switchOne;
    @NonNull
    public final SwitchMaterial switchTwo;
    @NonNull
    public final SeekbarContainerView seekbarThree;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final RecyclerView textureRecyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Stores each argument unchanged in the field at the same position. Passing 0 to
     * ViewDataBinding matches LOCAL_FIELD_COUNT.
     */
    public TextureBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable SeekbarContainerView seekbarOne, @Nullable TextView titleText, @Nullable CheckBox checkBox, @Nullable SwitchMaterial enableSwitch, @Nullable SeekbarContainerView seekbarTwo, @Nullable SwitchMaterial switchOne, @Nullable SwitchMaterial switchTwo, @Nullable SeekbarContainerView seekbarThree, @Nullable AppCompatButton actionButton, @Nullable RecyclerView textureRecyclerView) {
        super(bindingComponent, root, 0);
        this.seekbarOne = seekbarOne;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.enableSwitch = enableSwitch;
        this.seekbarTwo = seekbarTwo;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.seekbarThree = seekbarThree;
        this.actionButton = actionButton;
        this.textureRecyclerView = textureRecyclerView;
    }
}
