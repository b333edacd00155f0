package com.android.customization.model.color;

import androidx.lifecycle.Observer;

import com.welrovan.auto.wallpaper.room.Source;
import com.welrovan.auto.wallpaper.sources.ChooseSourceFragment;

/** Kind 3: the current auto-wallpaper source changed; the source chooser shows it as selected. */
public final class ToggleListener implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ToggleListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 3) {
            ((ChooseSourceFragment) target).updateSelectedSource((Source) value);
        }
    }
}
