package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;

import app.wallpaper.picker.WallpaperRecommendSectionPresenter;

/**
 * Run when a recommended wallpaper's preview has loaded (a project class under a library package
 * name): the preview shows and the loading spinner of the preview card hides.
 */
public final class ShowRecommendPreviewTask implements Runnable {
    public final Object presenter;
    public final Object info;
    public final Object preview;

    public ShowRecommendPreviewTask(Object presenter, Object info, Object preview) {
        this.presenter = presenter;
        this.info = info;
        this.preview = preview;
    }

    @Override
    public void run() {
        ((ImageView) preview).setVisibility(android.view.View.VISIBLE);
        ContentLoadingProgressBar spinner = ((WallpaperRecommendSectionPresenter) presenter).loadingHolder.spinner;
        if (spinner != null) {
            spinner.hide();
        }
    }
}
