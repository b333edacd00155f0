/*
 * Shows a bottom sheet for editing one Decoration and the order of the decorations list it belongs
 * to. The caller must assign global, decorations, decoration and iconPackManager before the view
 * is created, because onCreateView and bindViews read them at once. onCreateView builds the
 * reorderable list. bindViews then copies the decoration's values into switches, sliders and the
 * image picker, and attaches listeners that each get this fragment. The image picker first shows
 * the built-in items, and once the view model publishes its files it shows the built-ins followed
 * by those files.
 */
package app.jalrovik.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galnerel.edit.studio.bean.Decoration
import com.galnerel.edit.studio.bean.Global
import com.welrovan.oreo.R
import com.welrovan.sidebar.CheckedChangeListener
import app.databinding.MainSettingsBaseBinding
import app.holder.ActionClickListener
import app.holder.ClickHandler
import app.iconpack.IconPackManager
import app.theme.EditorCallback

class DecorationConfigFragment : BaseBottomSheetFragment() {
    lateinit var binding: MainSettingsBaseBinding

    lateinit var global: Global

    lateinit var decorations: ArrayList<Decoration>
    lateinit var decoration: Decoration
    lateinit var iconPackManager: IconPackManager

    /**
     * Built-in image choices, each a name and a drawable; the picker's click handler stores the
     * chosen name in decoration.image.
     */
    val decorationList: ArrayList<DecorationItem> = arrayListOf(
        DecorationItem("decoration01", R.drawable.decoration01),
        DecorationItem("decoration02", R.drawable.decoration02),
        DecorationItem("decoration03", R.drawable.decoration03),
        DecorationItem("decoration04", R.drawable.decoration04),
        DecorationItem("decoration05", R.drawable.decoration05),
        DecorationItem("decoration06", R.drawable.decoration06),
    )
    lateinit var decorationAdapter: ImageOptionAdapter
    lateinit var decorationListAdapter: DecorationAdapter
    lateinit var viewModel: DecorationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MainSettingsBaseBinding.inflate(inflater, container, false)

        val application = requireActivity().application
        val factory = DecorationViewModelFactory(application, "decoration")
        viewModel = ViewModelProvider(this, factory)[DecorationViewModel::class.java]

        with (binding.listView) {
            val context = this.context!!
            // The adapter gets its own copy of the list, while the select, move and reorder
            // handlers get the decorations list itself, so changes made through them land in the
            // caller's list.
            val list = decorations.toMutableList()
            val selectListener = DecorationSelectListener(this, decorations, this@DecorationConfigFragment)
            val moveListener = DecorationMoveListener(this, decorations, this@DecorationConfigFragment)
            decorationListAdapter = DecorationAdapter(
                fragment = this@DecorationConfigFragment,
                context = context,
                items = ArrayList(list),
                listener = selectListener,
                callback = moveListener
            )

            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = decorationListAdapter

            val reorder = ReorderCallback(decorationListAdapter, decorations, this@DecorationConfigFragment)
            // ItemTouchHelper routes drag and swipe gestures on this RecyclerView to
            // ReorderCallback, which holds both the adapter and the shared list.
            ItemTouchHelper(reorder).attachToRecyclerView(this)
        }

        // Must run before the observer below is registered, because it assigns decorationAdapter,
        // which the observer uses.
        bindViews()

        // Once loaded, the view model's files follow the built-in decorationList items.
        viewModel.iconFiles.observe(viewLifecycleOwner) { files ->
            decorationAdapter.submitList(decorationList + files)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // the bottom sheet container is the parent view
        val parent = view.parent as? View ?: return

        // BottomSheetBehavior.from throws IllegalArgumentException when the parent is not a
        // CoordinatorLayout child that carries a BottomSheetBehavior.
        BottomSheetBehavior.from(parent)
    }

    /**
     * Needs binding and decoration to be set already, so it is called from onCreateView after
     * inflation.
     */
    fun bindViews() {
        with(binding) {
            switchThree.isChecked = global.shuffle_decoration
            switchThree.setOnCheckedChangeListener(CheckChangeListener(this@DecorationConfigFragment, 0))

            // One EditorCallback with code 5 is shared by all five sliders below.
            val optionListener = EditorCallback(this@DecorationConfigFragment, 5)

            with (seekbarOne.content.seekBar) {
                // Rotation is shifted by 180, so -180 gives progress 0 and 0 gives 180.
                progress = decoration.rotation.toInt() + 180
            }
            with (seekbarFive.content.seekBar) {
                // Scale 1.0 gives 100 - 50 = 50 and scale 0.5 gives 0; toInt truncates toward
                // zero.
                progress = (decoration.scale * 100f - 50f).toInt()
            }
            with (seekbarFour.content.seekBar) {
                // Opacity becomes the progress value unchanged, only cut to an integer.
                progress = decoration.opacity.toInt()
            }
            with (seekbarTwo.content.seekBar) {
                // Offsets are scaled by 100 and shifted by 50, so dx 0 gives progress 50 and dx
                // -0.5 gives 0; dy below uses the same mapping.
                progress = (decoration.offset.dx * 100f + 50f).toInt()
            }
            with (seekbarThree.content.seekBar) {
                progress = (decoration.offset.dy * 100f + 50f).toInt()
            }

            // target is a bit mask
            switchTwo.isChecked = (decoration.target and 0x100) > 0
            // Each switch is set before its listener is attached, so the initial value does not
            // fire the handler; switchTwo follows bit 0x100 of target and switchOne follows bit 1.
            switchTwo.setOnCheckedChangeListener(ToggleListener(this@DecorationConfigFragment, 1))

            switchOne.isChecked = (decoration.target and 1) > 0
            switchOne.setOnCheckedChangeListener(CheckChangeListener(this@DecorationConfigFragment, 1))

            // set the initial status of the enable switch
            enableSwitch.isChecked = decoration.displaymode == 1
            enableSwitch.setOnCheckedChangeListener(CheckedChangeListener(this@DecorationConfigFragment, 2))

            seekbarOne.callback = optionListener

            seekbarFive.callback = optionListener
            seekbarFour.callback = optionListener
            seekbarTwo.callback = optionListener
            seekbarThree.callback = optionListener

            with(secondListView) {
                layoutManager = LinearLayoutManager(this@DecorationConfigFragment.context, RecyclerView.HORIZONTAL, false)
                // The click lambda casts the chosen item to DecorationItem and stores its name as
                // the decoration's image.
                ImageOptionAdapter(this@DecorationConfigFragment) { item ->
                    decoration.image = (item as DecorationItem).name
                }.also {
                    // Kept in the field so the iconFiles observer can replace the list later.
                    this@DecorationConfigFragment.decorationAdapter = it
                    // toList submits a separate copy rather than decorationList itself.
                    it.submitList(decorationList.toList())
                    adapter = it
                }
            }

            checkBox.isChecked = decoration.fillColor
            checkBox.setOnCheckedChangeListener(ToggleListener(this@DecorationConfigFragment, 0))

            // Only the first hex code is used; indexing throws on an empty list, and
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            val hex = decoration.fill.hexCode[0]

            titleText.setBackgroundColor(Color.parseColor(hex))
            titleText.setOnClickListener(ActionClickListener(this@DecorationConfigFragment, 8))
            actionButton.setOnClickListener(ClickHandler(this@DecorationConfigFragment, 10))
        }
    }
}
