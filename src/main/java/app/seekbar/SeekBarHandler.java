package app.seekbar;

import android.widget.SeekBar;

import app.iconpicker.IconEditBottomSheet;
import app.iconpicker.SliderCallback;

/**
 * Kind 1: the icon edit sheet's scale bar; the middle of the bar is 100 %, the ends 0 % and 200 %.
 * The scale goes to the sheet's callback (onCommit) and its label.
 */
public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
    public final IconEditBottomSheet sheet;
    public final int kind;

    public SeekBarHandler(IconEditBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float scale = progress / (seekBar.getMax() / 2f);
        SliderCallback callback = sheet.callback;
        if (callback != null) {
            callback.onCommit(scale);
            sheet.binding.scaleNumber.setText((int) (scale * 100) + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
