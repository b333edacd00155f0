package com.torrovex.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.setting.dock.DockShapeDrawable;
import com.welrovan.oreo.R;

/** The dock: one row of cells under the workspace pages, shown on every page. */
public class Hotseat extends FrameLayout {
    public static final int DOCK_COUNT = 5;

    private CellLayout mContent;

    /** Redraws the dock background whenever the dock background settings change. */
    private final SharedPreferences.OnSharedPreferenceChangeListener mDockPrefsListener = (prefs, key) -> {
        if (key != null && key.startsWith("ui_dock_")) {
            applyDockBackground();
        }
    };

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = new CellLayout(getContext());
        mContent.setGridSize(DOCK_COUNT, 1);
        mContent.setIsHotseat(true);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CellLayout getLayout() {
        return mContent;
    }

    public void resetLayout() {
        mContent.removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LauncherPrefs.getPrefs(getContext()).registerOnSharedPreferenceChangeListener(mDockPrefsListener);
        applyDockBackground();
    }

    @Override
    protected void onDetachedFromWindow() {
        LauncherPrefs.getPrefs(getContext()).unregisterOnSharedPreferenceChangeListener(mDockPrefsListener);
        super.onDetachedFromWindow();
    }

    /**
     * The dock background as DockBgSettingActivity stores it (same keys and defaults); none when off.
     * Where the setting extends it under the navigation bar, that bar takes the dock's colour.
     */
    public void applyDockBackground() {
        Context context = getContext();
        Window window = ((Activity) context).getWindow();
        if (!LauncherPrefs.getBooleanCustomDefault(context, "ui_dock_background_enable",
                getResources().getBoolean(R.bool.default_dock_bg_enable))) {
            setBackground(null);
            window.setNavigationBarColor(Color.TRANSPARENT);
            return;
        }
        int transparency = LauncherPrefs.getIntCustomDefault(context, 80, "ui_dock_background_alpha");
        int color = LauncherPrefs.getInt(context, R.color.hotseat_bg, "ui_dock_background_color");
        int alpha = (int) ((100 - transparency) / 100.0F * 255);
        window.setNavigationBarColor(LauncherPrefs.getBooleanCustomDefault(context, "ui_dock_navigation_bar_bg_enable", false)
                ? ColorUtils.setAlphaComponent(color, alpha) : Color.TRANSPARENT);
        setBackground(new DockShapeDrawable(context,
                LauncherPrefs.getIntCustomDefault(context, 5, "ui_dock_background_shape"),
                color,
                alpha,
                // The dock sits above the navigation bar here (the drag layer fits system windows),
                // so all of it is drawn; the navigation bar strip is no part of this view.
                true));
    }
}
