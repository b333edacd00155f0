/*
 * Receives broadcasts for a MineThemeView. An uninstall request is passed to
 * MineThemeView.uninstallTheme with its package, position and name. An apply request moves the
 * adapter's selection to the row given in "position". The move updates the adapter's themes list,
 * selectedPosition and selectedTheme together and redraws both the old and the new row.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import dispatch.ClockBinder;

import themedata.ThemeItem;

public final class ThemeActionReceiver extends BroadcastReceiver {
    public final MineThemeView themeView;

    public ThemeActionReceiver(MineThemeView view) {
        this.themeView = view;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MineThemeView view = this.themeView;
        if (TextUtils.equals(action, "uninstall_theme")) {
            // A missing position defaults to 0.
            int intExtra = intent.getIntExtra("uninstall_position", 0);
            MineThemeView.uninstallTheme( view, intent.getStringExtra("uninstall_pkg"), intExtra, intent.getStringExtra("uninstall_name"));
        }

        // The action name is prefixed with this app's package, the same string ApplyThemeTask
        // sends. That sender adds neither "position" nor "theme_data": such intents move no row
        // (the list is rebuilt by refreshThemes instead).
        if (TextUtils.equals(action, view.mContext.getPackageName() + ".ACTION_APPLY_THEME")) {
            ThemeItem themeItem = (ThemeItem) intent.getSerializableExtra("theme_data");
            // The default of -1 fails the range check below, so an intent without "position"
            // changes nothing; a position equal to the current selection is ignored too.
            int intExtra2 = intent.getIntExtra("position", -1);
            if( MineThemeView.getThemeAdapter( view ) == null) {
                return;
            }
            ClockBinder applyThemeClickListener = MineThemeView.getThemeAdapter( view);
            if (intExtra2 >= 0 && intExtra2 < (applyThemeClickListener.themes.size()) && intExtra2 != (applyThemeClickListener.selectedPosition)) {
                // A null theme_data keeps the existing row object, but the selection still moves
                // to that row.
                if (!(themeItem == null) && intExtra2 < applyThemeClickListener.themes.size()) {
                    applyThemeClickListener.themes.set(intExtra2, themeItem);
                }
                // A selectedPosition of -1 means no row is selected, so there is no old row to
                // clear.
                if (applyThemeClickListener.selectedPosition != -1) {
                    applyThemeClickListener.selectedTheme.selected = false;
                    applyThemeClickListener.notifyItemChanged(applyThemeClickListener.selectedPosition);
                }
                applyThemeClickListener.selectedPosition = intExtra2;
                applyThemeClickListener.selectedTheme = (ThemeItem) applyThemeClickListener.themes.get(intExtra2);
                applyThemeClickListener.notifyItemChanged(intExtra2);
            }
        }
    }
}
