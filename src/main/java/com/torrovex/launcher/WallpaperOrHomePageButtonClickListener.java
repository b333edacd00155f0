/*
 * Serves two overview buttons chosen by buttonIndex. Index 0 calls the launcher's wallpaper-picker
 * click handler and any other index calls the home-page button handler, each with the clicked
 * view.
 */
package com.torrovex.launcher;

import android.view.View;

final class WallpaperOrHomePageButtonClickListener extends OverviewButtonClickListener {
    /**
     * Fixed at construction, so each instance always maps to one button.
     */
    public final int buttonIndex;
    final Launcher launcher;

    public WallpaperOrHomePageButtonClickListener(int buttonIndex, Launcher launcher) {
        this.buttonIndex = buttonIndex;
        this.launcher = launcher;
    }

    @Override
    public final void handleViewClick(View view) {
        switch (buttonIndex) {
            case 0:
                launcher.onClickWallpaperPicker(view);
                return;
            default:
                launcher.onClickHomePageButton(view);
                return;
        }
    }

}
