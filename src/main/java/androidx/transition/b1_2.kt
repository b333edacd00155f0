/*
 * Implements four unrelated callbacks in one class, and the constructor value a is read only when
 * window insets arrive. Transition notifications become cancel callbacks, absolute corner sizes
 * are wrapped in a clamped form, and selection-state changes are ignored. For insets, a equal to 3
 * pads only the top edge, while every other value pads all four edges with the system bar insets.
 */
package androidx.transition

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.MainActivity
import com.welrovan.auto.wallpaper.util.MultiSelectionController
import com.torrovex.launcher.setting.BaseCompatToolbarActivity

class b1_2(@JvmField val a: Int) : Transition.TransitionNotification, ShapeAppearanceModel.CornerSizeUnaryOperator,
    MultiSelectionController.Callbacks, OnApplyWindowInsetsListener {

    override fun notifyListener(listener: Transition.TransitionListener, transition: Transition, isReverse: Boolean) {
        listener.onTransitionCancel(transition)
    }

    /**
     * Only an AbsoluteCornerSize is wrapped; relative and other corner sizes come back as the same
     * object, unchanged.
     */
    override fun apply(size: CornerSize): CornerSize = if (size is AbsoluteCornerSize) ClampedCornerSize.createFromCornerSize(size) else size

    override fun onStateChanged(haveItemsSelected: Boolean) {
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (a) {
            3 -> {
                val imeBars = BaseCompatToolbarActivity.NONE
                // Top padding covers whichever is taller: status bar or display cutout
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
                // Left, right and bottom padding are reset to 0 here, replacing any padding the
                // view had; for example a 63 px status bar and an 80 px cutout give a top padding
                // of 80.
                v.setPadding(0, maxOf(statusBars.top, displayCutout.top), 0, 0)
            }
            4 -> {
                val insetsValue = HomeActivity.iconPackNames
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            }
            else -> {
                val mask = MainActivity.launchMode
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            }
        }
        // The same insets are returned without being consumed, so padding this view does not use
        // them up.
        return insets
    }
}
