/*
 * Holds the five views of one seekbar row as final fields assigned in the constructor: the bar, an
 * icon, a reset icon, a title and a value text. No inflate factory is declared, so instances come
 * from subclass construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding holding the views of its layout.
 *
 * @see SeekbarItemBinding
 */
public abstract class SeekbarItemBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final AppCompatSeekBar seekBar;
    public final ImageView seekbarIcon;
    public final ImageView seekbarResetIcon;
    public final TextView seekbarTitle;
    public final TextView seekbarValue;

    /**
     * Arguments map one to one, by name and by position, onto the fields.
     */
    public SeekbarItemBaseBinding(DataBindingComponent bindingComponent, View root_, AppCompatSeekBar seekBar, ImageView seekbarIcon, ImageView seekbarResetIcon, TextView seekbarTitle, TextView seekbarValue) {
        super(bindingComponent, root_, defaultIndex);
        this.seekBar = seekBar;
        this.seekbarIcon = seekbarIcon;
        this.seekbarResetIcon = seekbarResetIcon;
        this.seekbarTitle = seekbarTitle;
        this.seekbarValue = seekbarValue;
    }
}
