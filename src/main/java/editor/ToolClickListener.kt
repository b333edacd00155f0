package editor

import android.view.View
import com.galnerel.edit.studio.MainActivity

/**
 * The preview's tools: 0 compare (hides the rendered icon so the app's own one shows, a second tap
 * shows it again), 1 resets the zoom to 100 %.
 */
class ToolClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = activity.getBinding()
        if (kind == 0) {
            binding.previewImage.visibility =
                if (binding.previewImage.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        } else {
            binding.changeIconImage.scaleX = 1f
            binding.changeIconImage.scaleY = 1f
            binding.previewImage.scaleX = 1f
            binding.previewImage.scaleY = 1f
            binding.saveText.text = "100%"
        }
    }
}
