/*
 * Handles two editor buttons by action code. Action 0 zooms the icon preview out by 0.1 in an
 * animated 200 ms step and shows the new percentage at once. Any other code opens an
 * IconPreviewFragment dialog whose click and long-click actions are ActionHandler and z_2 objects
 * built around the activity.
 */
package app.jalrovik.editor

import android.view.View
import com.galnerel.edit.studio.MainActivity
import com.ironsource.sdk.controller.z_2
import app.iter.ActionHandler
import app.prime.holder.IconPreviewFragment
import util.FileUtils
import app.iconconfig.WallpaperLoader

class ZoomClickListener(private val activity: MainActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) = when (action) {
        0 -> {
            // 0.5 is passed as the lower bound; from a scale of 1.0, one click gives 0.9.
            val scale = WallpaperLoader.maxFloat(activity.getBinding().changeIconImage.scaleX - 0.1f, 0.5f)
            activity.getBinding().saveText.text = "${FileUtils.roundToInt(scale * 100)}%"
            activity.getBinding().changeIconImage.animate()
                .scaleX(scale).scaleY(scale).setDuration(200).start()
        }

        else -> {
            val fragmentManager = activity.supportFragmentManager
            val longClickAction = z_2(activity, 2)
            val clickAction = ActionHandler(activity, 1)
            val dialog = IconPreviewFragment().apply {
                this.clickAction = clickAction
                this.longClickAction = longClickAction
            }
            dialog.show(fragmentManager, "icon_preview")
        }
    }
}
