/*
 * Handles clicks for two dialogs, chosen by which constructor ran. In the sort dialog the clicked
 * position indexes the sort values, e.g. which 2 saves sizeValues[2] to the store preferences,
 * then the latest-themes view is refreshed and the dialog closed; in the color dialog the picker's
 * current color is passed to the listener.
 */
package app.theme;

import android.content.Context;
import android.content.DialogInterface;

import color.ColorSelectionListener;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerLayout;
import com.welrovan.theme.store.ThemeLatestView;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
	public final Object target;
	public final Object data;

	// 0: sort choice of the latest themes, 1: color picker confirmation
	public final int mode;

	public ChoiceClickListener(ThemeTabFragment fragment, int[] sizeValues) {
		mode = 0;
		this.target = fragment;
		this.data = sizeValues;
	}

	public ChoiceClickListener(ColorSelectionListener listener, ColorPickerLayout layout) {
		mode = 1;
		this.data = listener;
		this.target = layout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which){
		switch (mode) {
			case 0:
				final ThemeTabFragment fragment = (ThemeTabFragment) this.target;
				final int sort = ((int[]) this.data)[which];
				Context activity = fragment.getActivity();
				// commit writes the preference synchronously before the view is refreshed.
				activity.getSharedPreferences("store_pref_file", 0).edit().putInt("theme_latest_sort", sort).commit();
				if (fragment.getLatestView() != null) {
					fragment.getLatestView().refresh();
				}
				dialog.dismiss();
				break;
			case 1:
				final ColorPickerLayout layout = (ColorPickerLayout) this.target;
				int i = layout.pickerView.getColor();
				((ColorSelectionListener) this.data).onColorSelected(i);
				break;
		}
	}
}
