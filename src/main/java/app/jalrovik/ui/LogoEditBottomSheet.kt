/*
 * Bottom sheet for logo placement. It seeds seek bars from the logo's rotation, offset and size,
 * attaches one shared ProxyHolder to six bars, and wires the change-icon-pack button to
 * ActionClickListener. Assign logo before the view is created, because onCreateView reads it
 * immediately.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.IconPackSettingsBaseBinding
import app.holder.ActionClickListener
import app.media.ProxyHolder
import com.galnerel.edit.studio.bean.Logo
import com.welrovan.oreo.R

class LogoEditBottomSheet : BaseBottomSheetFragment() {

    lateinit var binding: IconPackSettingsBaseBinding
    lateinit var logo: Logo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IconPackSettingsBaseBinding.inflate(inflater, container, false)
        val onKeyListener = ProxyHolder(this, 21)
        // Rotation is shifted by 180, so -90 becomes 90.
        binding.relationSeekbar.binding.progressBar.setProgress((logo.rotation.toInt() + 180))
        // The horizontal offset is scaled by 100 and centred on 50. For example, 0.1 gives 60 and
        // -0.5 gives 0.
        binding.angleSeekbar.binding.progressBar.setProgress((logo.offset.dx * 100f + 50f).toInt())
        binding.angleSeekbar.binding.progressBar.max = 100
        binding.scaleSeekbar.binding.progressBar.setProgress((logo.offset.dy * 100f + 50f).toInt())
        binding.scaleSeekbar.binding.progressBar.max = 100
        // Size is scaled by 100 with no centring, so 0.8 gives 80.
        binding.offsetXSeekbar.binding.progressBar.setProgress((logo.size * 100f).toInt())
        binding.relationSeekbar.listener = onKeyListener
        binding.offsetXSeekbar.listener = onKeyListener
        binding.angleSeekbar.listener = onKeyListener
        binding.scaleSeekbar.listener = onKeyListener
        // The threshold and vertical-offset bars get the listener but no starting value from logo
        // here.
        binding.thresholdSeekbar.listener = onKeyListener
        binding.offsetYSeekbar.listener = onKeyListener
        // The label shows the same fixed text whatever icon pack the logo uses.
        binding.iconpackLabel.text = "当前IconPack: Default"

        binding.changeIconpackButton.setOnClickListener(ActionClickListener(this, 9))
        return binding.root
    }
}
