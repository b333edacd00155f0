/*
 * Edits a Shadow in a bottom sheet through an enable switch, an optional in-stroke switch, a color
 * picker opened from the title, and four seekbars. withStroke must be set before the view is
 * created. As in the other sheets, progress is seeded from the shadow before the shared handler is
 * attached, and every change calls onWidgetChangedListener.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DecorationColorBindingBase
import com.galnerel.edit.studio.bean.Shadow

class ShadowFragment : BaseBottomSheetFragment() {
    lateinit var binding: DecorationColorBindingBase

    lateinit var shadow: Shadow

    /**
     * When true, shows the color layout holding the in-stroke switch; otherwise that layout is
     * GONE.
     */
    var withStroke = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DecorationColorBindingBase.inflate(inflater, container, false)

        binding.enableSwitch.isChecked = shadow.enabled
        binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            shadow.enabled = isChecked
            onWidgetChangedListener.invoke()
        }

        if (withStroke) {
            binding.colorLayout.visibility = View.VISIBLE
            // Seeded before its listener, so the initial value is not reported as a change.
            binding.filterSwitch.isChecked = shadow.inStroke
            binding.filterSwitch.setOnCheckedChangeListener { _, isChecked ->
                shadow.inStroke = isChecked
                onWidgetChangedListener.invoke()
            }
        } else {
            binding.colorLayout.visibility = View.GONE
        }

        binding.titleText.setOnClickListener {
            // Opens the fill picker on the shadow's own colorInfo at index 0, reporting edits
            // through the sheet's change listener.
            showFillPicker(
                colorInfo = { shadow.colorInfo },
                changeListener = onWidgetChangedListener,
                noChangeListener = null, index = 0
            )
        }

        // offsets are stored as fractions; the seekbars show them scaled by 100 and shifted by 16
        val changeHandler = {
            shadow.offsetX = if (binding.colorSeekbar.seekbarLayout.seekBar.progress >= 16)
                (binding.colorSeekbar.seekbarLayout.seekBar.progress - 16) / 100f
            else
                -((16 - binding.colorSeekbar.seekbarLayout.seekBar.progress) / 100f)
            shadow.offsetY = if (binding.opacitySeekbar.seekbarLayout.seekBar.progress >= 16)
                (binding.opacitySeekbar.seekbarLayout.seekBar.progress - 16) / 100f
            else
                -((16 - binding.opacitySeekbar.seekbarLayout.seekBar.progress) / 100f)
            shadow.opacity = binding.horizonSeekbar.seekbarLayout.seekBar.progress.toFloat()
            shadow.radius = binding.verticalSeekbar.seekbarLayout.seekBar.progress.toFloat()

            onWidgetChangedListener.invoke()
        }

        // Seekbar names do not match their roles: colorSeekbar is offsetX, opacitySeekbar is
        // offsetY, horizonSeekbar is opacity and verticalSeekbar is radius.
        binding.apply {
            verticalSeekbar.seekbarLayout.seekBar.progress = shadow.radius.toInt()
            // An offset of 0.05 gives progress 21, which the handler reads back as (21 - 16) / 100
            // = 0.05. Progress 10 reads back as -(6 / 100) = -0.06, and both branches of the
            // handler equal (progress - 16) / 100.
            colorSeekbar.seekbarLayout.seekBar.progress = shadow.offsetX.times(100).plus(16).toInt()
            opacitySeekbar.seekbarLayout.seekBar.progress = shadow.offsetY.times(100).plus(16).toInt()
            horizonSeekbar.seekbarLayout.seekBar.progress = shadow.opacity.toInt()

            // Listeners are attached after all four progress values are set, so seeding does not
            // fire the handler.
            verticalSeekbar.listener = changeHandler

            colorSeekbar.listener = changeHandler

            opacitySeekbar.listener = changeHandler

            horizonSeekbar.listener = changeHandler
        }

        return binding.root
    }
}
