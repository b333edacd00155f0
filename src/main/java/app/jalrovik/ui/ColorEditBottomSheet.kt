/*
 * Edits one ColorInfo gradient in a bottom sheet. onCreateView fills a type spinner and six seek
 * bars from the ColorInfo's fields and attaches a single shared ProxyHolder listener to all six
 * bars, then calls updateViews to paint the color swatches. Assign colorInfo before the sheet
 * creates its view, because onCreateView reads it at once. ColorTypeSelectionListener handles type
 * changes: it rewrites colorInfo and calls updateViews again, so the swatches always follow the
 * current hexCode list.
 */
package app.jalrovik.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.databinding.GradientSettingsBaseBinding
import app.holder.ClickHandler
import app.media.ProxyHolder
import app.colorpick.ColorPickClickListener
import com.galnerel.edit.studio.bean.ColorInfo
import com.welrovan.oreo.R

class ColorEditBottomSheet : BaseBottomSheetFragment() {

    val logTag = "ColorEditBottomSheet"

    lateinit var binding: GradientSettingsBaseBinding
    lateinit var colorInfo: ColorInfo

    /**
     * The number of swatches shown follows the length of hexCode. An empty list gives a
     * transparent first swatch (alpha is zero in 0x00FFFFFF) and hides the second. One entry hides
     * the second swatch. Two or more entries show only the first two. Color.parseColor throws
     * IllegalArgumentException on a malformed string. The click listeners are attached again on
     * every call.
     */
    fun updateViews() {
        if (colorInfo.hexCode.isEmpty()) {
            binding.color1Text.setBackgroundColor(0x00FFFFFF)
            binding.color2Text.visibility = View.GONE
        } else if (colorInfo.hexCode.size == 1) {
            binding.color1Text.setBackgroundColor(Color.parseColor(colorInfo.hexCode[0]))
            binding.color2Text.visibility = View.GONE
        } else {
            binding.color1Text.setBackgroundColor(Color.parseColor(colorInfo.hexCode[0]))
            binding.color2Text.setBackgroundColor(Color.parseColor(colorInfo.hexCode[1]))
            binding.color2Text.visibility = View.VISIBLE
        }
        binding.color1Text.setOnClickListener(ClickHandler(this, 9))
        binding.color2Text.setOnClickListener(ColorPickClickListener(this, 4))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = layoutInflater.inflate(R.layout.lib_color_edit_bottom_container, container, false)
        binding = GradientSettingsBaseBinding.bind(rootView)

        // 渐变类型下拉选择框
        val selectionList = listOf("Normal", "Linear", "Radius")
        val adapter = ArrayAdapter<String>(requireContext(), R.layout.color_spinner_item, selectionList)
        binding.spinner.adapter = adapter
        val changeListener = ColorTypeSelectionListener(selectionList, this)
        binding.spinner.onItemSelectedListener = changeListener
        // The stored type is used as an index into selectionList, so 0, 1 and 2 stand for Normal,
        // Linear and Radius.
        binding.spinner.setSelection(colorInfo.type)

        // 颜色角度选择滑动条
        val onKeyListener = ProxyHolder(this, 20)
        // The angle is shifted by 180 so that negative angles map to non-negative progress. For
        // example, -45 becomes 135. toInt drops any fraction.
        binding.relationSeekbar.binding.progressBar.setProgress((colorInfo.angle.toInt() + 180))

        if (colorInfo.startPoints.size == 2) {
            // Each start point is scaled by 100 and centred on 50. For example, 0.25 gives 75 and
            // -0.5 gives 0.
            binding.radiusSeekbar.binding.progressBar.setProgress((colorInfo.startPoints[0] * 100f + 50f).toInt())
            binding.moveHorizonSeekbar.binding.progressBar.setProgress((colorInfo.startPoints[1] * 100f + 50f).toInt())
        } else {
            // These defaults are used whenever startPoints does not hold exactly two values.
            binding.radiusSeekbar.binding.progressBar.setProgress(50)
            binding.moveHorizonSeekbar.binding.progressBar.setProgress(100)
        }
        // Unlike the other bars, the radius value is passed through without shifting or scaling.
        // Only its fraction is dropped.
        binding.angleSeekbar.binding.progressBar.setProgress((colorInfo.radius.toInt()))

        // 平移控制功能
        binding.position1Seekbar.binding.progressBar.setProgress((colorInfo.offsetX * 100f + 50f).toInt())
        binding.position2Seekbar.binding.progressBar.setProgress((colorInfo.offsetY * 100f + 50f).toInt())
        // All six bars share one listener instance, so every seek-bar change goes through the same
        // ProxyHolder.
        binding.relationSeekbar.listener = onKeyListener
        binding.radiusSeekbar.listener = onKeyListener
        binding.moveHorizonSeekbar.listener = onKeyListener
        binding.angleSeekbar.listener = onKeyListener
        binding.position1Seekbar.listener = onKeyListener
        binding.position2Seekbar.listener = onKeyListener
        // This runs last so the swatches reflect colorInfo after all the bars have been seeded.
        updateViews()
        return rootView
    }
}
