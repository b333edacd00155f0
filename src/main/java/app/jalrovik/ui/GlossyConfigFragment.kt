/*
 * Shows a bottom sheet that edits a Glossy object in place; glossy must be assigned before the
 * view is created. The enable switch writes straight to glossy.enabled, while the sliders and the
 * logo switch report through handlers that each get this fragment.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnerel.edit.studio.bean.Glossy
import app.databinding.TopContainerBindingBase
import app.theme.EditorCallback
import app.ui.CheckedChangeHandler as LogoSwitchChangeHandler

class GlossyConfigFragment : BaseBottomSheetFragment() {
    lateinit var binding: TopContainerBindingBase

    lateinit var glossy: Glossy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TopContainerBindingBase.inflate(inflater, container, false)

        binding.enableSwitch.isChecked = glossy.enabled
        binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            glossy.enabled = isChecked
        }

        with (binding) {
            // One EditorCallback with code 6 is shared by the three sliders.
            val optionListener = EditorCallback(this@GlossyConfigFragment, 6)

            // Angle -180 gives progress 0, radius 0 gives 100 and radius -1 gives 0, and opacity
            // is used unchanged.
            with (seekbarOne.content.seekBar) {
                progress = glossy.angle.toInt() + 180
            }
            with (seekbarThree.content.seekBar) {
                progress = (glossy.radius * 100f + 100f).toInt()
            }
            with (seekbarTwo.content.seekBar) {
                progress = (glossy.opacity).toInt()
            }
            // target is a bit mask
            logoSwitch.isChecked = (glossy.target and 0x100) > 0
            // Attached after isChecked is set, so the initial value does not fire the handler; the
            // switch follows bit 0x100 of target.
            logoSwitch.setOnCheckedChangeListener(LogoSwitchChangeHandler(this@GlossyConfigFragment, 2))

            seekbarOne.callback = optionListener

            seekbarThree.callback = optionListener
            seekbarTwo.callback = optionListener
        }

        return binding.root
    }
}
