/*
 * Holds typed references to the controls of the icon appearance settings layout: the shape radio
 * buttons, the corner and stroke seekbars with their value labels, the stroke color swatch, and
 * the frames around the label options. A concrete subclass locates the views and passes them to
 * the constructor, which stores each one in a final field once, so the references stay fixed for
 * the life of the binding. Other views of the layout, such as the preview icons, cannot be reached
 * through this class.
 */
package com.torrovex.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconLayoutMainBinding extends ViewDataBinding {
    public final LinearLayout iconShape;
    public final FrameLayout labelShadowFrame;
    public final FrameLayout labelSingleLineFrame;
    public final FrameLayout labelVisibleFrame;
    public final LinearLayout roundCornerContainer;
    public final AppCompatSeekBar roundSeekbar;
    public final TextView roundSize;
    public final RadioButton shape3;
    public final RadioButton shape8;
    public final RadioButton shapeCircle;
    public final RadioButton shapeHeart;
    public final RadioButton shapeLemon;
    public final RadioButton shapeRoundedSquare;
    public final RadioButton shapeSquare;
    public final RadioButton shapeSquareSmallCorners;
    public final RadioButton shapeSquircle;
    public final LinearLayout shapeStrokeContainer;
    public final RadioButton shapeTeardrop;
    public final ColorPickerSwatch strokeColor;
    public final AppCompatSeekBar strokeSeekbar;
    public final TextView strokeSize;

    /**
     * Parameters follow field order, not layout order, so a subclass must pass each view in the
     * position of its field; for example, the eighth view argument becomes shape3, even though the
     * squircle button comes first among the shapes in the layout.
     */
    public IconLayoutMainBinding(DataBindingComponent sliceBuilders, View view, LinearLayout linearLayout, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, LinearLayout linearLayout2, AppCompatSeekBar appCompatSeekBar, TextView textView, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6, RadioButton radioButton7, RadioButton radioButton8, RadioButton radioButton9, LinearLayout linearLayout3, RadioButton radioButton10, ColorPickerSwatch colorPickerSwatch, AppCompatSeekBar appCompatSeekBar2, TextView textView2) {
        // Zero means the layout has no observed local variables.
        super(sliceBuilders, view, 0);
        this.iconShape = linearLayout;
        this.labelShadowFrame = frameLayout;
        this.labelSingleLineFrame = frameLayout2;
        this.labelVisibleFrame = frameLayout3;
        this.roundCornerContainer = linearLayout2;
        this.roundSeekbar = appCompatSeekBar;
        this.roundSize = textView;
        this.shape3 = radioButton;
        this.shape8 = radioButton2;
        this.shapeCircle = radioButton3;
        this.shapeHeart = radioButton4;
        this.shapeLemon = radioButton5;
        this.shapeRoundedSquare = radioButton6;
        this.shapeSquare = radioButton7;
        this.shapeSquareSmallCorners = radioButton8;
        this.shapeSquircle = radioButton9;
        this.shapeStrokeContainer = linearLayout3;
        this.shapeTeardrop = radioButton10;
        this.strokeColor = colorPickerSwatch;
        this.strokeSeekbar = appCompatSeekBar2;
        this.strokeSize = textView2;
    }
}
