package com.torrovex.launcher.widget.custom

import androidx.recyclerview.widget.RecyclerView
import com.lib.request.NodeBean
import com.torrovex.launcher.databinding.WidgetThemesItemLayoutBinding

abstract class ComposeClockWeatherReqUtil {
	companion object {
		const val DEFAULT_VALUE = 0
		
		/**
		 * Exposed to Java as a static getter; the list is a mutable shared instance, so any
		 * caller's edits are seen by every other caller.
		 */
		@JvmStatic
		val INTERNAL_COMPOSE: ArrayList<String> = arrayListOf(
				"compose_clock_1", "compose_clock_2", "compose_clock_3",
				"compose_clock_4", "compose_clock_5", "compose_clock_6"
		)
		
		// Copies each node's name and preview onto its widget resource.
		@JvmStatic
		fun parseNode(array: ArrayList<NodeBean<ComposeWidgetBean>>): ArrayList<ComposeWidgetBean?> {
			val dataList: ArrayList<ComposeWidgetBean?> = ArrayList<ComposeWidgetBean?>()
			for (node in array) {
				// A null resources value fails at the !! below with NullPointerException, and a
				// non-ComposeWidgetBean value fails here with ClassCastException.
				var widget = node.resources as ComposeWidgetBean?
				widget!!.name = node.name
				widget.previewUrl = node.preview
				// The node's own resource object is changed in place and added, so output keeps
				// input order and empty input gives an empty list.
				dataList.add(widget)
			}
			return dataList
		}
	}
	
	
	/**
	 * The binding's root view becomes the item view the RecyclerView recycles.
	 */
	class Holder(val itemBinding: WidgetThemesItemLayoutBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
