/*
 * Lists the image files in one directory and posts them as ImageItems to the view model's results.
 * Posting lets this run off the main thread.
 */
package app.imageselect

import app.files.ImageFileFilter
import java.io.File

class LoadIconsCoroutine(
	private val viewModel: SearchViewModel,
	private val directoryPath: String
) {
	fun load() = with(viewModel) {
		var originalList: MutableList<ImageItem>? = null

		val directory = File(directoryPath)

		if (directory.exists() && directory.isDirectory) {
			directory.listFiles(ImageFileFilter(1))?.let { iconFiles ->
				val iconList = ArrayList<ImageItem>(iconFiles.size)
				iconFiles.forEach { iconFile ->
					val iconItem = ImageItem(iconFile.getName(), iconFile.getAbsolutePath())
					iconList.add(iconItem)
				}
				originalList = iconList
			}
		}

		// A missing path, a non-directory or a failed listing each post an empty list.
		results.postValue(originalList ?: emptyList())
	}
}
