package com.torrovex.launcher.graphics;

import android.content.Context;
import android.content.ContextWrapper;

/** Renders a preview of the home screen apart from the running launcher. */
public class LauncherPreviewRenderer {

    /**
     * The context a preview is inflated in: it wraps the launcher's context and is dropped once
     * the preview is gone (onDestroy).
     */
    public static class PreviewContext extends ContextWrapper {
        private boolean mDestroyed;

        public PreviewContext(Context base) {
            super(base);
        }

        /** The preview is gone: nothing is rendered in this context any more. */
        public void onDestroy() {
            mDestroyed = true;
        }
    }
}
