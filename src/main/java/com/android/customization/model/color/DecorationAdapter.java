package com.android.customization.model.color;

import androidx.lifecycle.Observer;

import app.theme.ThemeTabFragment;
import app.theme.WallpaperTabFragment;

/**
 * LiveData observer for several screens, chosen by kind: 3 and 4 reload the store's theme and
 * wallpaper pages when a newer config was fetched (the observer only runs while the page is
 * started, so the pages are reloaded at once). Kind 5: the style picker's home-screen preview is
 * redrawn when a picker option changed.
 */
public final class DecorationAdapter implements Observer<Object> {
    public final Object target;
    public final int kind;

    public DecorationAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 3: {
                ThemeTabFragment fragment = (ThemeTabFragment) target;
                if (fragment.getLatestView() != null) {
                    fragment.getLatestView().update();
                }
                if (fragment.getCategoryView() != null) {
                    fragment.getCategoryView().update();
                }
                fragment.needsRefresh = false;
                break;
            }
            case 4: {
                WallpaperTabFragment fragment = (WallpaperTabFragment) target;
                if (fragment.getLatestView() != null) {
                    fragment.getLatestView().update();
                }
                if (fragment.getCategoryView() != null) {
                    fragment.getCategoryView().update();
                }
                fragment.needsRefresh = false;
                break;
            }
            case 5: {
                // A picker option changed: the home-screen preview is drawn again.
                app.wallpaper.picker.WallpaperPreviewController controller = (app.wallpaper.picker.WallpaperPreviewController) target;
                if (controller.workspaceSurface != null && controller.workspaceSurfaceCallback != null) {
                    controller.workspaceSurfaceCallback.surfaceChanged(controller.workspaceSurface.getHolder(), 0, 0, 0);
                }
                break;
            }
            default:
                break;
        }
    }
}
