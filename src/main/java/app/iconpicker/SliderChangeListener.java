/*
 * Seek bar listener for the sheet's vertical offset slider. It turns the progress into an offset
 * centered on zero, passes it to the sheet's callback for preview, and shows it scaled by 20 in
 * the vertical offset label.
 */
package app.iconpicker;

import android.widget.SeekBar;

public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final IconEditBottomSheet sheet;

    public SliderChangeListener(IconEditBottomSheet iconEditBottomSheet) {
        this.sheet = iconEditBottomSheet;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps the progress to a range of -1..1 around the bar's middle
        float offset = (progress - (((float) seekBar.getMax()) / 2f)) / ((float) (seekBar.getMax() / 2));
        IconEditBottomSheet bottomSheet = this.sheet;
        SliderCallback callback = bottomSheet.callback;
        // fromUser is ignored, so changes made in code also trigger a preview; without a callback
        // the label is not updated either.
        if (callback != null) {
            callback.onPreview(offset);
            // The int cast truncates toward zero: 0.49 shows as 9 and -0.49 as -9.
            bottomSheet.binding.verticalOffsetTv.setText("" + ((int) (offset * 20.0f)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
