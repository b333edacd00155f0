/*
 * Bottom sheet with sliders for an icon's vertical offset, horizontal offset and scale.
 * IconCustomizationFragment.showIconEditSheet sets its mode and SliderCallback. onCreateView
 * inflates a data-bound layout, hides some controls for mode 3, and gives each of the three seek
 * bars its own listener, built with this sheet so it can reach the callback and the binding.
 */
package app.iconpicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrovan.oreo.R;

import app.binding.ScaleOffsetBase;
import androidx.databinding.DataBindingUtil;
import app.seekbar.SeekBarHandler;
import app.slider.SliderSeekListener;

public final class IconEditBottomSheet extends BottomSheetDialogFragment {
    /**
     * May be null; SliderChangeListener then skips both the preview and its label update.
     */
    public SliderCallback callback;
    /**
     * Only the value 3 changes the layout.
     */
    public int mode;
    public ScaleOffsetBase binding;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // A light dim of 0.1 keeps the content behind the sheet visible.
        onCreateDialog.getWindow().setDimAmount(0.1f);
        return onCreateDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ScaleOffsetBase inflated = (ScaleOffsetBase) DataBindingUtil.inflate(layoutInflater, R.layout.icon_dec_location_bottom_layout, viewGroup, false);
        this.binding = inflated;
        // Mode 3 hides the vertical offset controls, the scale controls and the horizontal offset
        // label, leaving the horizontal offset slider shown.
        if (this.mode == 3) {
            inflated.verticalOffsetNumber.setVisibility(8);
            this.binding.verticalOffsetTv.setVisibility(8);
            this.binding.verticalOffsetSeekbar.setVisibility(8);
            this.binding.horizontalOffsetTv.setVisibility(8);
            this.binding.scaleNumber.setVisibility(8);
            this.binding.iconScaleSeekbar.setVisibility(8);
        }
        this.binding.verticalOffsetSeekbar.setOnSeekBarChangeListener(new SliderChangeListener(this));
        this.binding.iconScaleSeekbar.setOnSeekBarChangeListener(new SeekBarHandler(this, 1));
        this.binding.horizontalOffsetSeekbar.setOnSeekBarChangeListener(new SliderSeekListener(this, 1));
        return this.binding.getRoot();
    }
}
