package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import settings.EyeProtectionSettings;

/**
 * The eye-protection filter: a full-screen window over other apps, tinted by
 * "pref_eye_protection_color" and dimmed by "pref_eye_protection_brightness". One per process.
 */
public class SidebarEyeOverlay {
    private static SidebarEyeOverlay sInstance;

    public final Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public FrameLayout overlayView;
    public boolean isShowing;
    /** Set while timed protection is on: refresh() then shows the overlay when it is enabled. */
    public boolean timingEnabled;

    protected SidebarEyeOverlay(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SidebarEyeOverlay create(Context context) {
        return getInstance(context);
    }

    public static synchronized SidebarEyeOverlay getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SidebarEyeOverlay(context);
        }
        return sInstance;
    }

    /** A warm amber tint whose opacity follows the colour level, 0 (clear) to 100. */
    public static int getOverlayColor(int level) {
        int percent = Math.max(0, Math.min(100, level));
        return Color.argb(percent * 180 / 100, 255, 140, 0);
    }

    protected int windowType() {
        return Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }

    public void createOverlayView() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = new FrameLayout(context);
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, windowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        applyPrefs();
    }

    /** Reads the saved colour (0-255) and dim amount into the view and window params. */
    void applyPrefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int color = prefs.getInt("pref_eye_protection_color", 64);
        overlayView.setBackgroundColor(getOverlayColor((int) (color / 2.55)));
        layoutParams.dimAmount = prefs.getFloat("pref_eye_protection_brightness", 0.09f);
    }

    public void show() {
        if (overlayView == null || windowManager == null || layoutParams == null) {
            createOverlayView();
        } else {
            applyPrefs();
        }
        if (isShowing) {
            windowManager.updateViewLayout(overlayView, layoutParams);
            return;
        }
        try {
            windowManager.addView(overlayView, layoutParams);
            isShowing = true;
        } catch (RuntimeException e) {
            // No overlay permission: the window is refused and nothing shows.
            e.printStackTrace();
        }
    }

    public void hide() {
        if (isShowing && overlayView != null) {
            windowManager.removeView(overlayView);
        }
        isShowing = false;
    }

    /** Hides the window and drops it; the next show() builds a fresh one. */
    public void dismiss() {
        hide();
        overlayView = null;
        layoutParams = null;
    }

    /** Brings the window in line with the saved state: shown while protection is on. */
    public void refresh() {
        if (timingEnabled && EyeProtectionSettings.isProtectionEnabled(context)) {
            show();
        } else if (isShowing && !EyeProtectionSettings.isProtectionEnabled(context)) {
            hide();
        }
    }
}
