package com.welrovan.sidebar.view;

import android.content.Context;
import android.view.WindowManager;

/**
 * The eye-protection filter for MIUI 8 below Android 7.1, where an app may show a toast-type
 * window without the draw-over-apps permission.
 */
public class XiaomiEyeOverlay extends SidebarEyeOverlay {
    private static XiaomiEyeOverlay sInstance;

    protected XiaomiEyeOverlay(Context context) {
        super(context);
    }

    public static XiaomiEyeOverlay create(Context context) {
        return getInstance(context);
    }

    public static synchronized XiaomiEyeOverlay getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XiaomiEyeOverlay(context);
        }
        return sInstance;
    }

    @Override
    protected int windowType() {
        return WindowManager.LayoutParams.TYPE_TOAST;
    }

    /** Sets up the window params for the view createOverlayView made. */
    public void initOverlay() {
        if (layoutParams == null) {
            createOverlayView();
        }
        layoutParams.windowAnimations = 0;
    }

    /** Hides the window and forgets it. */
    public void stop() {
        dismiss();
    }
}
