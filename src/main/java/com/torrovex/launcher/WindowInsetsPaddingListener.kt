package com.torrovex.launcher

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import kotlin.math.max

/**
 * Pads the view for the status bar or display cutout on top, the navigation bar at the sides
 * and, when [applyBottomInset] is set, at the bottom.
 */
class WindowInsetsPaddingListener(val applyBottomInset: Boolean) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Takes the taller of the status bar and the cutout, so content also clears a notch deeper
        // than the bar.
        val top = max(
            insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
            insets.getInsets(WindowInsetsCompat.Type.displayCutout()).top
        )
        val bottom = if (applyBottomInset)
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom else 0
        view.setPadding(
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).left,
            top,
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).right,
            bottom
        )
        // The insets are returned unconsumed, so child views still receive the same insets.
        return insets
    }
}
