/*
 * Applies window insets as padding. The toolbar container gets top padding equal to the larger top
 * edge of two inset types. The view the listener is attached to gets left, right and bottom
 * padding from a third type. The insets are returned unconsumed.
 */
package com.torrovex.launcher.applock;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.graphics.Insets;

public final class ToolbarInsetsListener implements OnApplyWindowInsetsListener {

    final View toolbarContainer;

    public ToolbarInsetsListener(View toolbarContainer) {
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        WindowInsetsCompat platformImpl = insets;
        Insets barInsets = platformImpl.getInsets(1);
        Insets braintInsets = platformImpl.getInsets(128);
        Insets systemInsets = platformImpl.getInsets(2);
        if (toolbarContainer != null) {
            // Only the top is padded here; the other sides of the toolbar container are set to
            // zero, replacing any padding it had.
            toolbarContainer.setPadding(0, Math.max(barInsets.top, braintInsets.top), 0, 0);
        }

        // Top padding is set to zero here because the toolbar container already takes the top
        // inset.
        v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom);
        return insets;
    }
}
