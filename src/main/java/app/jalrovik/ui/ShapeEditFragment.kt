/*
 * Bottom sheet for a background's shape: four seekbars show rotation, size and the two offsets,
 * and a two-column grid hosts the shape adapter. background must be assigned before the view is
 * created. All four bars share one AdapterHolder listener, which is attached after their initial
 * progress is set.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ShapeSettingsBindingBase
import app.icon.AdaptiveIconShape
import app.profile.install.AdapterHolder
import util.FileUtils
import com.galnerel.edit.studio.bean.Background
import com.welrovan.oreo.R
import com.welrovan.sidebar.view.ItemAdapter

class ShapeEditFragment : BaseBottomSheetFragment() {
    lateinit var binding: ShapeSettingsBindingBase
    lateinit var background: Background
    /**
     * Filled in shapeNames order with each shape that findShape resolves; names for which it
     * returns null are skipped, so the list can hold fewer than the 29 names.
     */
    val shapes = ArrayList<AdaptiveIconShape>()
    val shapeAdapter = ItemAdapter(this, 1)

    val shapeNames =
        arrayListOf(
            "circle",
            "squircle",
            "ios_roundsq",
            "teardrop",
            "hexagon",
            "amber",
            "stamp",
            "octagon",
            "lemon",
            "hive",
            "round_pentagon",
            "round_rectangle",
            "heart",
            "star",
            "shape1",
            "shape2",
            "shape3",
            "shape4",
            "shape5",
            "shape6",
            "shape7",
            "shape8",
            "shape9",
            "shape10",
            "shape11",
            "shape12",
            "shape13",
            "shape14",
            "shape15"
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<ShapeSettingsBindingBase>(
            inflater,
            R.layout.lib_shape_edit_bottom_container,
            container,
            false
        )
        val listener = AdapterHolder(this, 5)
        // Rotation is shifted by 180, so −90 gives 90 and 180 gives 360.
        binding.firstSeekbar.binding.progressBar.progress = background.rotation.toInt() + 180
        // Offsets are scaled by 100 and shifted by 50 onto a 0..100 bar, so dx 0.25 gives 75 and
        // dx −0.5 gives 0.
        binding.thirdSeekbar.binding.progressBar.progress = (background.offset.dx * 100f + 50).toInt()
        binding.thirdSeekbar.binding.progressBar.max = 100

        binding.fourthSeekbar.binding.progressBar.progress = (background.offset.dy * 100f + 50).toInt()
        binding.fourthSeekbar.binding.progressBar.max = 100

        // Size is shown as a percentage, so 0.8 gives 80, with toInt truncating any fraction.
        binding.secondSeekbar.binding.progressBar.progress = (background.size * 100f).toInt()

        binding.firstSeekbar.listener = listener
        binding.secondSeekbar.listener = listener
        binding.thirdSeekbar.listener = listener
        binding.fourthSeekbar.listener = listener

        shapeNames.forEach { name ->
            FileUtils.findShape(name)?.also { shapes.add(it) }
        }

        binding.shapeRecyclerView.adapter = shapeAdapter
        binding.shapeRecyclerView.layoutManager = GridLayoutManager(context, 2)
        return binding.root
    }
}
