/*
 * Holds final references to the icon editor's views, all supplied through one constructor: preview
 * images, the toolbar title and action texts, a pager with its tab layout, size controls and
 * containers. No inflate or bind factory is declared, so instances come only from a subclass
 * constructor such as IconEditorBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding holding the views of its layout.
 *
 * @see IconEditorBinding
 */
public abstract class IconEditorBaseBinding extends ViewDataBinding {

    /**
     * Sixteen views arrive in a fixed positional order, with seven TextView and three ImageView
     * parameters. Swapping two arguments of the same type still compiles but wires the wrong view.
     */
    public IconEditorBaseBinding(DataBindingComponent bindingComponent, View view, ImageView previewImage, TextView resetText, TextView okText, ViewPager pager, LinearLayout optionsContainer, ImageView changeIconImage, TextView saveText, ConstraintLayout previewContainer, ImageView iconImage, TextView iconSizeText, LinearLayout addContainer, TextView minusText, FrameLayout container, TextView applyText, TextView toolbarTitle, TabLayout tabLayout) {
        // The literal 0 tells ViewDataBinding there are no observable local fields to track.
        super(bindingComponent, view, 0);
        this.previewImage = previewImage;
        this.resetText = resetText;
        this.okText = okText;
        this.pager = pager;
        this.optionsContainer = optionsContainer;
        this.changeIconImage = changeIconImage;
        this.saveText = saveText;
        this.previewContainer = previewContainer;
        this.iconImage = iconImage;
        this.iconSizeText = iconSizeText;
        this.addContainer = addContainer;
        this.minusText = minusText;
        this.container = container;
        this.applyText = applyText;
        this.toolbarTitle = toolbarTitle;
        this.tabLayout = tabLayout;
    }

    /**
     * Declared after the constructor, which Java permits; each final field is still assigned
     * exactly once there.
     */
    public final ImageView previewImage;
    public final TextView resetText;
    public final TextView okText;
    public final ViewPager pager;
    public final LinearLayout optionsContainer;
    public final ImageView changeIconImage;
    public final TextView saveText;
    public final ConstraintLayout previewContainer;
    public final ImageView iconImage;
    public final TextView iconSizeText;
    public final LinearLayout addContainer;
    public final TextView minusText;
    public final FrameLayout container;
    public final TextView applyText;
    public final TextView toolbarTitle;
    public final TabLayout tabLayout;
}
