/*
 * Builds its list once, when the view is created, from the home view model's current packs minus
 * the built-in titles; the row tapped picks the pack whose folder is deleted before a reload is
 * requested.
 */
package com.galnerel.edit.studio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.jalrovik.editor.DeleteIconConfigTask
import com.galnerel.edit.studio.bean.IconConfig

/**
 * The home's "clear" sheet: the saved (not built-in) packs; a tap deletes that pack's folder and
 * reloads the home list.
 */
class BottomSheetDeleteFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val home = requireActivity() as HomeActivity
        // A null LiveData value gives an empty list; packs loaded after this point do not appear
        // until the sheet is reopened.
        val saved: List<IconConfig> = home.viewModel.iconConfigLiveData.value.orEmpty()
            .filter { it.title !in HomeActivity.iconPackNames }
        return ListView(requireContext()).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, saved.map { "Delete " + it.title })
            setOnItemClickListener { _, _, position, _ ->
                DeleteIconConfigTask(home, saved[position]).run()
                home.viewModel.loadIconPacks()
                dismiss()
            }
        }
    }
}
