package app.actions;

import android.view.View;

import com.example.search.SearchActivity;

import app.iconpicker.IconCustomizationFragment;
import app.iconpicker.SetWallpaperDialog;

/**
 * Click listener whose job is chosen by kind: 8 = the style picker's apply button (apply the
 * picked wallpaper, then the settings), 9 = "home and lock screen" in the set-wallpaper dialog,
 * 10 = the search screen's clear icon.
 */
public final class ColorPickClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ColorPickClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                ((IconCustomizationFragment) target).applyWallpaper();
                return;
            case 9: {
                SetWallpaperDialog dialog = (SetWallpaperDialog) target;
                // Set first, so it is already true when the callback and dismiss() run.
                dialog.applied = true;
                dialog.wallpaperCallback.onSelected(2);
                dialog.dismiss();
                return;
            }
            case 10:
                // The search screen's clear icon empties the query; the text watcher then shows
                // the cards again.
                ((SearchActivity) target).searchInput.setText("");
                return;
            default:
                return;
        }
    }
}
