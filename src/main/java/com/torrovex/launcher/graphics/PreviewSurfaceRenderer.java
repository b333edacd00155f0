package com.torrovex.launcher.graphics;

import android.content.Context;

/**
 * Renders the home-screen preview that the style picker shows, in its own PreviewContext;
 * destroy() ends it.
 */
public class PreviewSurfaceRenderer {
    private final LauncherPreviewRenderer.PreviewContext mPreviewContext;
    private boolean mDestroyed;

    public PreviewSurfaceRenderer(Context context) {
        mPreviewContext = new LauncherPreviewRenderer.PreviewContext(context);
    }

    /** Stops the preview and releases its context; a second call does nothing. */
    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        mPreviewContext.onDestroy();
    }
}
