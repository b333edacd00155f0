/*
 * Bottom-sheet screen that edits a Texture. It fills its controls from the texture's current
 * fields, then wires them to listeners that write changes back. texture must be assigned before
 * onCreateView, which reads it without a check. The picker shows built-in names, and an
 * IconFileViewModel created with the "texture" key feeds iconFiles to an observer for the view's
 * lifetime. The adapter, the shared seekbar callback and the switch listeners all receive this
 * fragment, so they act on its texture and binding fields.
 */
package app.jalrovik.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TextureBindingBase
import androidx.databinding.DataBindingUtil
import app.holder.CallbackAdapter
import app.holder.ClickHandler
import app.iter.ActionHandler
import app.colorpick.ColorPickClickListener
import com.galnerel.edit.studio.bean.Texture
import com.welrovan.oreo.R
import com.welrovan.sidebar.CheckedChangeListener

class TextureConfigFragment : BaseBottomSheetFragment() {
    lateinit var binding: TextureBindingBase
    lateinit var texture: Texture
    /**
     * Built-in options, which ImageOptionAdapter resolves by name as drawable resources. Each
     * OptionsItem gets 0 as its second argument.
     */
    val textures = listOf(
        "texture01",
        "texture02",
        "texture03",
        "texture04",
        "texture05",
        "texture06",
        "texture07",
        "texture08",
        "texture09",
        "texture10",
        "texture11",
        "texture12",
        "texture13",
        "texture14",
        "texture15",
        "texture16",
        "texture17",
        "texture18",
        "texture19",
        "texture20"
    ).map { OptionsItem(it, 0) }
    /**
     * Passing this fragment selects the texture constructor, so the adapter uses kind 1.
     */
    val textureAdapter = ImageOptionAdapter(this, OptionSelectedHandler(this, 1))
    lateinit var viewModel: IconFileViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.lib_texture_config_bottom_container, container, false
        ) as TextureBindingBase

        viewModel = ViewModelProvider(
            this, IconFileViewModelFactory(requireActivity().application, "texture")
        ).get(IconFileViewModel::class.java)

        binding.enableSwitch.let { view ->
            view.isChecked = texture.enabled
            view.setOnCheckedChangeListener(TextureSwitchListener(this, 0))
        }
        // A single callback instance is shared by all three seekbars.
        val progressCallback = CallbackAdapter(this, 8)
        binding.seekbarOne.apply {
            viewBinding.seekBar.progress = texture.rotation.toInt()
            onProgressChange = progressCallback
            findViewById<CompoundButton>(R.id.random_rotation)?.also { view ->
                view.isChecked = texture.randomRotation
                view.setOnCheckedChangeListener(CheckedChangeListener(this@TextureConfigFragment, 6))
            }
        }
        binding.seekbarThree.apply {
            // Scale is shown shifted by 0.5 and in hundredths. For example, scale 0.25 gives
            // progress 75, and scale -0.5 gives 0.
            viewBinding.seekBar.progress = ((texture.scale + 0.5f) * 100).toInt()
            onProgressChange = progressCallback
        }
        binding.seekbarTwo.apply {
            // toInt truncates the opacity, so 42.9 shows as 42.
            viewBinding.seekBar.progress = texture.fill.opacity.toInt()
            onProgressChange = progressCallback
        }
        binding.switchOne.let { view ->
            view.isChecked = (texture.target and (1 shl 0)) > 0
            view.setOnCheckedChangeListener(TextureSwitchListener(this, 2))
        }
        binding.switchTwo.let { view ->
            view.isChecked = (texture.target and (1 shl 8)) > 0
            view.setOnCheckedChangeListener(com.google.android.material.chip.a_2(this, 4))
        }
        binding.textureRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@TextureConfigFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = textureAdapter
        }
        binding.titleText.apply {
            // The background shows the fill's first hex code. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            setBackgroundColor(Color.parseColor(texture.fill.hexCode[0]))
            setOnClickListener(ColorPickClickListener(this@TextureConfigFragment, 5))
        }
        binding.actionButton.setOnClickListener(ClickHandler(this, 11))
        binding.checkBox.let { view ->
            view.isChecked = texture.fillColor
            view.setOnCheckedChangeListener(TextureSwitchListener(this, 1))
        }

        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, even
        // though the fragment lives on.
        viewModel.iconFiles.observe(
            viewLifecycleOwner,
            FunctionObserver(ActionHandler(this, 4) as (Any?) -> Unit)
        )

        return binding.root
    }
}
