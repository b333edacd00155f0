/*
 * Edits a Stroke in a bottom sheet using an enable switch, a fill picker opened from the label,
 * and two seekbars for width and fill opacity. Progress is seeded from the stroke before the
 * shared listener is attached, and each change writes both values and calls
 * onWidgetChangedListener.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ThicknessBindingBase
import com.galnerel.edit.studio.bean.Stroke

class StrokeFragment : BaseBottomSheetFragment() {
    lateinit var binding: ThicknessBindingBase

    /**
     * Must be assigned before the view is created.
     */
    lateinit var stroke: Stroke

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThicknessBindingBase.inflate(inflater, container, false)

        binding.enableSwitch.isChecked = stroke.enabled
        binding.enableSwitch.setOnCheckedChangeListener { _, enabled ->
            stroke.enabled = enabled
            onWidgetChangedListener.invoke()
        }

        binding.labelText.setOnClickListener {
            // Opens the fill picker on stroke.fill at index 0, so color edits land on the same
            // fill whose opacity the thickness seekbar sets.
            showFillPicker(
                colorInfo = { stroke.fill },
                changeListener = onWidgetChangedListener,
                noChangeListener = null, index = 0
            )
        }

        // Width is stored as progress / 100, so progress 150 gives a width of 1.5. Opacity is
        // taken unscaled from thicknessSeekbar.
        val changeListener = {
            stroke.width = binding.opacitySeekbar.seekbarLayout.seekBar.progress.toFloat() / 100f
            stroke.fill.opacity = binding.thicknessSeekbar.seekbarLayout.seekBar.progress.toFloat()

            onWidgetChangedListener.invoke()
        }

        binding.apply {
            // opacitySeekbar carries the width scaled by 100 (0.25 shows as 25), and
            // thicknessSeekbar carries the fill opacity.
            opacitySeekbar.seekbarLayout.seekBar.progress = (stroke.width.times(100).toInt())
            thicknessSeekbar.seekbarLayout.seekBar.progress = stroke.fill.opacity.toInt()

            // Both seekbars share one listener, so moving either one writes width and opacity
            // together.
            opacitySeekbar.listener = changeListener

            thicknessSeekbar.listener = changeListener
        }

        return binding.root
    }
}
