/*
 * Splits window insets between two views. The optional top view gets the deeper of the status bar
 * and cutout heights as its top padding. The listened view gets the navigation bar's left, right
 * and bottom sizes as padding, with no top padding.
 */
package com.welrovan.sidebar;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * 子页面窗口Insets消费器
 */
public final class TopInsetsListener implements OnApplyWindowInsetsListener {
    public final View topPaddingView;

    /**
     * @param topPaddingView 用于显示状态栏和刘海高度的View，为空时不显示
     */
    public TopInsetsListener(View topPaddingView) {
        this.topPaddingView = topPaddingView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        WindowInsetsCompat compat = insets;
        Insets statusBars = compat.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets displayCutout = compat.getInsets(WindowInsetsCompat.Type.displayCutout());
        Insets navigationBars = compat.getInsets(WindowInsetsCompat.Type.navigationBars());
        if (topPaddingView != null) {
            // Taking the larger value means a 24-pixel status bar beside an 80-pixel cutout pads
            // by 80.
            topPaddingView.setPadding(0, Math.max(statusBars.top, displayCutout.top), 0, 0);
        }

        v.setPadding(navigationBars.left, 0, navigationBars.right, navigationBars.bottom);
        // Returned unchanged, so child views still receive the full insets.
        return insets;
    }
}
