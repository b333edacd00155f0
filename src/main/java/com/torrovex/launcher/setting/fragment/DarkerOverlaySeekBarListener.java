/*
 * Updates the percentage label and stores the value under pref_desktop_darker_overlay at each
 * progress change; fromUser is not checked, so changes made in code are stored too.
 */
package com.torrovex.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

import com.torrovex.launcher.setting.LauncherPrefs;

/** Darker overlay seek bar: shows the percentage and stores it as it moves. */
final class DarkerOverlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DarkerOverlayChangeListener owner;
    final TextView percentTextView;

    public DarkerOverlaySeekBarListener(DarkerOverlayChangeListener owner, TextView percentTextView) {
        this.owner = owner;
        this.percentTextView = percentTextView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        percentTextView.setText(progress + "%");
        // owner.owner is the DesktopPreFragment that supplies the context for the write.
        LauncherPrefs.putInt(owner.owner.getContext(), progress, "pref_desktop_darker_overlay");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The tracking callbacks are required by the interface and do nothing.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
