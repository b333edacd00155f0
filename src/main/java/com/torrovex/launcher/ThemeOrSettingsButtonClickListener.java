/*
 * Serves two overview buttons chosen by buttonIndex. Index 0 starts the store activity with the
 * "THEME" argument and false, and every other index forwards the click to the launcher's settings
 * handler.
 */
package com.torrovex.launcher;

import android.view.View;

import com.welrovan.theme.store.KKStoreTabHostActivity;

final class ThemeOrSettingsButtonClickListener extends OverviewButtonClickListener {
    public final int buttonIndex;
    final Launcher launcher;

    public ThemeOrSettingsButtonClickListener(int buttonIndex, Launcher launcher) {
        this.buttonIndex = buttonIndex;
        this.launcher = launcher;
    }


    @Override
    public final void handleViewClick(View view) {
        switch (buttonIndex) {
            case 0:
                // The clicked view is not used on this path.
                KKStoreTabHostActivity.start(launcher, "THEME", false);
                return;
            default:
                launcher.onClickSettingsButton(view);
                return;
        }
    }
}
