/*
 * Writes the two picker values of the drawer grid dialog to LauncherPrefs when the confirm button
 * is pressed and mirrors them in the grid preference's summary; the fragment and pickers come from
 * whoever builds the dialog.
 */
package com.torrovex.launcher.setting.fragment;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.torrovex.launcher.setting.LauncherPrefs;

/** Confirm in the drawer grid dialog: stores rows and columns and shows them in the summary. */
final class GridConfirmListener implements DialogInterface.OnClickListener {
    final DrawerPreFragment fragment;
    final NumberPicker rowPicker;
    final NumberPicker columnPicker;

    public GridConfirmListener(DrawerPreFragment fragment, NumberPicker rowPicker, NumberPicker columnPicker) {
        this.fragment = fragment;
        this.rowPicker = rowPicker;
        this.columnPicker = columnPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LauncherPrefs.putInt(fragment.getActivity(), rowPicker.getValue(), LauncherPrefs.KEY_DRAWER_GRID_ROW);
        LauncherPrefs.putInt(fragment.getActivity(), columnPicker.getValue(), LauncherPrefs.KEY_DRAWER_GRID_COLUMN);
        // The grid preference may be absent from the page, and the values are stored regardless.
        // With 5 rows and 4 columns the summary reads "5 x 4".
        if (fragment.pref_drawer_portrait_grid != null) {
            fragment.pref_drawer_portrait_grid.setSummary(rowPicker.getValue() + " x " + columnPicker.getValue());
        }
    }
}
