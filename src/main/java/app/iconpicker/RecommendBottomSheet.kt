/*
 * Shows a supplied section view inside a lightly dimmed bottom sheet; the caller must assign
 * sectionView before the sheet builds its view.
 */
package app.iconpicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.wallpaper.picker.WallpaperRecommendSectionView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RecommendBottomSheet : BottomSheetDialogFragment() {
	lateinit var sectionView: WallpaperRecommendSectionView

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		dialog.window?.setDimAmount(0.1f)
		return dialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = with(sectionView) {
		val parent = sectionView.parent
		// A view can have only one parent, so it is detached from any earlier host before the
		// sheet adds it.
		if (null != parent) (parent as ViewGroup).removeView(this)
		this
	}
}
