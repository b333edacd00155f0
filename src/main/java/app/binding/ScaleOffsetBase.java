/*
 * Abstract binding base for icon scale and offset controls: three seekbars with their labels and
 * value texts, kept as final fields for subclasses. It passes 0 as the local field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ScaleOffsetBase extends ViewDataBinding {
    public static final int defaultFlag;
    public final TextView horizontalOffsetNumber;
    public final AppCompatSeekBar horizontalOffsetSeekbar;
    public final TextView horizontalOffsetTv;
    public final AppCompatSeekBar iconScaleSeekbar;
    public final TextView scaleNumber;
    public final TextView verticalOffsetNumber;
    public final AppCompatSeekBar verticalOffsetSeekbar;
    public final TextView verticalOffsetTv;

    static {
        defaultFlag = 0;
    }

    /**
     * The arguments are ordered by field name, not by layout index. The first is
     * horizontalOffsetNumber, which is index 4 in the ScaleOffsetBinding table, while scaleNumber,
     * index 1 there, comes fifth. Swapping two arguments of the same type still compiles.
     */
    public ScaleOffsetBase(DataBindingComponent sliceBuilders, View view, TextView textView, AppCompatSeekBar appCompatSeekBar, TextView textView2, AppCompatSeekBar appCompatSeekBar2, TextView textView3, TextView textView4, AppCompatSeekBar appCompatSeekBar3, TextView textView5) {
        super(sliceBuilders, view, 0);
        this.horizontalOffsetNumber = textView;
        this.horizontalOffsetSeekbar = appCompatSeekBar;
        this.horizontalOffsetTv = textView2;
        this.iconScaleSeekbar = appCompatSeekBar2;
        this.scaleNumber = textView3;
        this.verticalOffsetNumber = textView4;
        this.verticalOffsetSeekbar = appCompatSeekBar3;
        this.verticalOffsetTv = textView5;
    }
}
