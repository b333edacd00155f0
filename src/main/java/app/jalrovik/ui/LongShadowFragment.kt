/*
 * Edits a LongShadow in a bottom sheet using an enable switch and three seekbars. Initial progress
 * is set from the shadow before the listeners are attached. After that, moving any seekbar
 * rewrites angle, opacity and radius together and calls onWidgetChangedListener.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SwitchSeekbarsBaseBinding
import com.galnerel.edit.studio.bean.LongShadow

class LongShadowFragment : BaseBottomSheetFragment() {
    /**
     * The seekbar names do not match their roles: colorsSeekbar holds the angle, radiusSeekbar the
     * opacity and opacitySeekbar the radius.
     */
    lateinit var binding: SwitchSeekbarsBaseBinding

    lateinit var shadow: LongShadow

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = SwitchSeekbarsBaseBinding.inflate(inflater, container, false)

        // Set before the listener is attached, so the initial state is not reported back as a
        // change.
        binding.enableSwitch.isChecked = shadow.enabled
        binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            shadow.enabled = isChecked
            onWidgetChangedListener.invoke()
        }

        // the angle seekbar is offset by 180 so that its progress stays positive
        val changeHandler = {
            shadow.angle = (binding.colorsSeekbar.seekbarLayout.seekBar.progress - 180).toFloat()

            shadow.opacity = binding.radiusSeekbar.seekbarLayout.seekBar.progress.toFloat()
            shadow.radius = binding.opacitySeekbar.seekbarLayout.seekBar.progress.toFloat()
            onWidgetChangedListener.invoke()
        }

        binding.apply {
            // With the 180 offset, an angle of -45 maps to progress 135 and reads back as 135 -
            // 180 = -45. toInt truncates fractional angles.
            colorsSeekbar.seekbarLayout.seekBar.progress = (shadow.angle + 180).toInt()
            radiusSeekbar.seekbarLayout.seekBar.progress = shadow.opacity.toInt()
            opacitySeekbar.seekbarLayout.seekBar.progress = shadow.radius.toInt()

            // All three seekbars share one handler, so any single move rewrites all three shadow
            // values.
            opacitySeekbar.listener = changeHandler

            colorsSeekbar.listener = changeHandler

            radiusSeekbar.listener = changeHandler
        }

        return binding.root
    }
}
