/*
 * Shows the images of one icon folder under the public Pictures directory as a four-column grid in
 * a bottom sheet. When the view is created, the fragment inflates the layout and attaches an
 * ImageAdapter. It then observes the view model's results and submits each new list. Finally it
 * starts a loader on the IO dispatcher, which posts the folder's file list back to results.
 */
package app.imageselect

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerBindingBase as WeatherIcon
import androidx.databinding.DataBindingUtil
import app.jalrovik.ui.BaseBottomSheetFragment
import app.jalrovik.ui.ImageItemCallback
import com.welrovan.oreo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class IconPackFragment : BaseBottomSheetFragment() {
	private lateinit var binding: WeatherIcon
	private val viewModel: SearchViewModel by viewModels()

	lateinit var adapter: ImageAdapter

	/**
	 * This path is resolved when the fragment is constructed; with folderName, the loaded folder
	 * is <Pictures>/icon_studio/iconpack.
	 */
	private val baseDirectory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "icon_studio").absolutePath
	private var folderName = "iconpack"

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.lib_image_select_container, container, false)

		val diff = ImageItemCallback(2)
		adapter = ImageAdapter(diff)

		val layoutManager = GridLayoutManager(requireContext(), 4)

		with(binding.recyclerView) {
			setLayoutManager(layoutManager)
			setAdapter(this@IconPackFragment.adapter)
		}

		// The observer is tied to the view lifecycle, so it stops delivering lists once the view
		// is destroyed.
		viewModel.results.observe(viewLifecycleOwner) { adapter.submitList(it) }

		val iconPackDir = "$baseDirectory/$folderName"

		with(viewModel) {
			// The work runs in viewModelScope, so it can outlive the view, and it is launched
			// again on each onCreateView.
			viewModelScope.launch(Dispatchers.IO) {
				LoadIconsCoroutine(this@with, iconPackDir).load()
			}
		}

		return binding.root
	}
}
