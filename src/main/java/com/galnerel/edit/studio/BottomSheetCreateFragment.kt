package com.galnerel.edit.studio

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The home's "new" sheet: a blank pack (titled "IconPack", which the editor numbers when saving) or a
 * copy of a built-in one. The choice opens the editor with it as extra "config".
 */
class BottomSheetCreateFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val choices = arrayOf("IconPack") + HomeActivity.iconPackNames
        val labels = arrayOf("Blank icon pack") + HomeActivity.iconPackNames
        return ListView(requireContext()).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, labels)
            setOnItemClickListener { _, _, position, _ ->
                startActivity(Intent().setClassName(requireContext(), "com.galnerel.edit.studio.MainActivity").putExtra("config", choices[position]))
                dismiss()
            }
        }
    }
}
