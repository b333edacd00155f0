package com.torrovex.launcher.applock;

import android.view.View;

import androidx.core.view.h2_2;
import androidx.core.view.j2_2;
import androidx.core.view.z_2;

import k0.c_2;

/**
 * Pads the toolbar container's top by the larger of two inset tops. The root view gets left, right
 * and bottom padding.
 */
final class ToolbarInsetsListener implements z_2 {

    final View toolbarContainer;

    public ToolbarInsetsListener(View toolbarContainer) {
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    public final j2_2 onApplyWindowInsets(View v, j2_2 insets) {
        h2_2 platformImpl = insets.a;
        c_2 barInsets = platformImpl.f(1);
        c_2 braintInsets = platformImpl.f(128);
        c_2 systemInsets = platformImpl.f(2);
        if (toolbarContainer != null) {
            toolbarContainer.setPadding(0, Math.max(barInsets.b, braintInsets.b), 0, 0);
        }

        v.setPadding(systemInsets.a, 0, systemInsets.c, systemInsets.d);
        // The insets are returned unconsumed so child views still receive them.
        return insets;
    }
}
