/*
 * Bottom sheet that shows a Blur's enabled flag and four of its values on seekbars and routes
 * every change to shared listeners; blur must be assigned before the view is created.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.d1_2
import app.databinding.ColorSeekbarsBaseBinding
import com.galnerel.edit.studio.bean.Blur
import com.welrovan.sidebar.CheckedChangeListener

class BlurEditFragment : BaseBottomSheetFragment() {
    lateinit var blur: Blur
    lateinit var binding: ColorSeekbarsBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ColorSeekbarsBaseBinding.inflate(
            inflater,
            container,
            false
        )

        val enabled = blur.enabled
        binding.enableSwitch.isChecked = enabled
        val listener = CheckedChangeListener(this, 3)
        binding.enableSwitch.setOnCheckedChangeListener(listener)
        val seekListener = d1_2(this, 18)
        // Values are shifted into non-negative progress: angle is offset by 180 (−180 gives 0),
        // the offsets by 50 (−50 gives 0), and size is multiplied by 100, with toInt truncating,
        // so 0.567 gives 56.
        binding.colorsSeekbar.binding.progressBar.progress = (blur.angle + 180).toInt()
        binding.relationSeekbar.binding.progressBar.progress = (blur.offsetX + 50).toInt()
        binding.scaleSeekbar.binding.progressBar.progress = (blur.offsetY + 50).toInt()
        binding.angleSeekbar.binding.progressBar.progress = (blur.size * 100).toInt()
        // Progress is filled before any listener is attached, so the initial fill is not delivered
        // to the listener; one instance serves all four bars.
        binding.angleSeekbar.listener = seekListener
        binding.colorsSeekbar.listener = seekListener
        binding.relationSeekbar.listener = seekListener
        binding.scaleSeekbar.listener = seekListener
        return binding.root
    }
}
