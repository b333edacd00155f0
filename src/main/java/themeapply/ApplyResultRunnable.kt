package themeapply

import app.holder2.ObjectHolder
import com.android.customization.model.color.ColorSectionController

/**
 * Posted when a colour apply finished (kind 2): the colour section that asked (the holder's
 * ApplyRequest) redraws; supported tells whether the device can show the applied colours.
 */
class ApplyResultRunnable(val kind: Int, val holder: ObjectHolder, val supported: Boolean) : Runnable {
    override fun run() {
        if (kind != 2) return
        val controller = (holder.value as ApplyRequest).controller as ColorSectionController
        if (supported) controller.updateColorSectionView()
    }
}
