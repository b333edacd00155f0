/*
 * A bottom-sheet dialog fragment that inflates the layout passed to its constructor and dims the
 * screen behind it only slightly. After inflation it finds the two slider views in that layout and
 * gives both the same FabAnimatorHolder, which receives each color they pick.
 */
package com.android.customization.model.color

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.oreo.R
import holder.FabAnimatorHolder

class ColorPickBottomSheet(@LayoutRes layoutResourceId: Int) :
    BottomSheetDialogFragment(layoutResourceId) {

    lateinit var satView: ColorPickSatView
    lateinit var colorHubView: ColorPickHueView
    var settings: ColorPickSettings? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)

        // A dim amount of 0.1 leaves the content behind the sheet mostly visible; the `!!`
        // requires the dialog built by the superclass to have a window.
        bottomSheetDialog.window!!.setDimAmount(0.1f)

        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        v?.apply {
            // `requireViewById` throws if an id is absent, so the layout must contain both views;
            // the saturation strip is the one with id `alpha_seekbar`.
            satView = requireViewById(R.id.alpha_seekbar)
            colorHubView = requireViewById(R.id.hue_seekbar)

            // A single listener instance is built with this fragment and shared by both strips, so
            // colors from either strip reach the same object.
            val listener = FabAnimatorHolder(this@ColorPickBottomSheet)
            colorHubView.colorListener = listener
            satView.colorListener = listener
        }

        return v
    }
}
