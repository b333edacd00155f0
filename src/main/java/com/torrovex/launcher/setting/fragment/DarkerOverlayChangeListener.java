/*
 * Handles the darker overlay switch on the desktop settings screen. Switching it on while the
 * owning fragment is attached opens a dialog whose seek bar starts at the stored percentage. Any
 * other change broadcasts an opacity-update intent restricted to the package set on it, and the
 * change is accepted.
 */
package com.torrovex.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.oreo.R;
import com.torrovex.launcher.setting.LauncherPrefs;

import theme.DialogThemeProvider;

final class DarkerOverlayChangeListener implements Preference.OnPreferenceChangeListener {
	final DesktopPreFragment owner;
	public DarkerOverlayChangeListener(DesktopPreFragment fragment) {
		this.owner = fragment;
	};
	@Override
	public boolean onPreferenceChange(Preference preference2, Object convertedValue) {
		int percentage;
		// The cast assumes the new value is a Boolean, as a two-state preference supplies. If the
		// fragment is detached, even switching on goes to the broadcast branch.
		if (((Boolean) convertedValue) && owner.getActivity() != null) {
			View view = ((Activity)owner.getContext()).getLayoutInflater().inflate(R.layout.pref_desktop_darker_overlay_seekbar_item, null);
			SeekBar seekBar = (SeekBar) view.findViewById(R.id.darker_overlay_opacity_seekbar);
			TextView percentTextView = (TextView) view.findViewById(R.id.darker_overlay_opacity_textview);
			// Returning false rejects the change, so the switch stays off when the layout lacks
			// either view.
			if (seekBar == null || percentTextView == null) {
				return false;
			}
			// Falls back to 20 when the key was never written, so a first-time dialog shows "20%"
			// with the bar at 20.
			percentage = LauncherPrefs.getIntCustomDefault(owner.getContext(), 20, "pref_desktop_darker_overlay");
			percentTextView.setText(percentage+"%");
			seekBar.setProgress(percentage);
			seekBar.setOnSeekBarChangeListener(new DarkerOverlaySeekBarListener(this, percentTextView));
			MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(owner.getContext(), DialogThemeProvider.getDialogTheme(owner.getContext()));
			materialAlertDialogBuilder.setTitle(R.string.pref_desktop_darker_overlay).setView(view).setPositiveButton(R.string.confirm, null).setOnDismissListener(new OverlayDismissListener(this));
			materialAlertDialogBuilder.show();
		} else {
			Intent updateOverlayIntent = new Intent("action_change_desktop_darker_overlay_opacity");
			updateOverlayIntent.setPackage("com.welrovan.oreo");
			owner.getContext().sendBroadcast(updateOverlayIntent);
			return true;
		}
		return true;
	}
}
