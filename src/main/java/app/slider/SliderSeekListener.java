package app.slider;

import android.widget.SeekBar;

import app.iconpicker.IconEditBottomSheet;
import app.iconpicker.SliderCallback;

/**
 * Kind 1: the icon edit sheet's horizontal offset bar, mapped to -1..1 around the middle; the
 * offset goes to the sheet's callback (onChange) and its label (-20..20).
 */
public final class SliderSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final IconEditBottomSheet sheet;
    public final int kind;

    public SliderSeekListener(IconEditBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float offset = (progress - seekBar.getMax() / 2f) / (seekBar.getMax() / 2);
        SliderCallback callback = sheet.callback;
        if (callback != null) {
            callback.onChange(offset);
            sheet.binding.horizontalOffsetNumber.setText("" + (int) (offset * 20.0f));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
