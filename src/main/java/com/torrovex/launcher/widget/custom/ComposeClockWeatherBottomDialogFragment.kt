/*
 * Bottom sheet listing clock-weather widget themes in a two-column grid. onCreateView shows the
 * progress bar, posts the decoration setup and binds an adapter over a list it shares with that
 * setup, then requests theme data. Every callback posts its UI work to root, which runs it on the
 * main thread whatever thread the callback used. Tapping an item hands the chosen bean to
 * WidgetThemeClickListener.
 */
package com.torrovex.launcher.widget.custom

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.welrovan.oreo.R
import com.lib.request.NodeBean
import com.lib.request.Request
import com.torrovex.launcher.databinding.WidgetThemesItemLayoutBinding

import paths.PathUtils

class ComposeClockWeatherBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Must be assigned before items bind, because each item compares its bean name with this
     * view's widgetType to show the selected mark.
     */
    lateinit var composeWidgetView: ComposeClockWeatherWidgetView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.compose_clock_req_dialog_layout, container, false)
        val rv = root.findViewById<RecyclerView>(R.id.rv)!!
        val progressBar = root.findViewById<View>(R.id.progress)!!
        progressBar.visibility = View.VISIBLE
        val gridLayoutManager = GridLayoutManager(context, 2)
        rv.layoutManager = gridLayoutManager
        // The same instance goes to the decoration runnable, the adapter and the refresh
        // runnables, so all of them see one list.
        val list = ArrayList<ComposeWidgetBean>()
        // A zero delay still defers the work until after onCreateView has returned the root.
        root?.postDelayed(DecorationRunnable(rv, list, 0), 0)
        val adapter = object : RecyclerView.Adapter<ComposeClockWeatherReqUtil.Holder>() {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun onBindViewHolder(holder: ComposeClockWeatherReqUtil.Holder, position: Int) {
                // Each cell is fixed at 140dp square, converted with the system density; the item
                // decoration assumes the same width when spacing the columns.
                val widthPixel = (140 * Resources.getSystem().displayMetrics.density).toInt()
                val heightPixel = (140 * Resources.getSystem().displayMetrics.density).toInt()
                val layoutParams = FrameLayout.LayoutParams(widthPixel, heightPixel)
                holder.itemBinding.root.layoutParams = layoutParams
                val composeWeatherBean = list[position]
                // A bean with an empty name shows a placeholder image instead of loading a
                // preview.
                if (composeWeatherBean.name.isEmpty()) {
                    holder.itemBinding.iv.setImageResource(R.drawable.widget_empty_2x2)
                } else {
                    Request.setPreview(requireContext(), holder.itemBinding.iv, composeWeatherBean.getPreview_name(), composeWeatherBean.getPreviewUrl())
                }
                holder.itemBinding.selected.visibility = if (composeWeatherBean.name == composeWidgetView.widgetType) View.VISIBLE else View.GONE
                // The listener gets the bean, this fragment, the list and the progress bar, so it
                // can act on the sheet after a tap.
                holder.itemBinding.iv.setOnClickListener(
                    WidgetThemeClickListener(
                        composeWeatherBean,
                        this@ComposeClockWeatherBottomDialogFragment,
                        rv,
                        progressBar
                    )
                )
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComposeClockWeatherReqUtil.Holder {
                // Inflated with a null parent, so the root's layout params are set in
                // onBindViewHolder instead.
                val binding: WidgetThemesItemLayoutBinding = WidgetThemesItemLayoutBinding.inflate(LayoutInflater.from(context), null, false)
                return ComposeClockWeatherReqUtil.Holder(binding)
            }
        }
        rv.adapter = adapter
        Request.requestData(requireContext(), "https://res.widgets.example/clock/", "compose_clock", "compose-clock", object : Request.Callback<ComposeWidgetBean> {
            override fun onRawJson(json: String) {
                PathUtils.handle(json)
            }

            // Errors only hide the progress bar, so the list is left as it was.
            override fun onError2(throwable: Throwable) {
                root.post { progressBar.visibility = View.GONE }
            }

            override fun onResult(nodes: ArrayList<NodeBean<ComposeWidgetBean>>) {
                val beans = ComposeClockWeatherReqUtil.parseNode(nodes)
                // onResult always posts the sorted refresh, which also receives the progress bar.
                root.post(SortedListRefreshRunnable(list, beans, rv, progressBar, 0))
            }

            override fun onUpgrade(nodes: ArrayList<NodeBean<ComposeWidgetBean>>) {
                val beans = ComposeClockWeatherReqUtil.parseNode(nodes)
                // Only the size is compared, so an upgrade with the same item count but different
                // content posts no refresh.
                if (beans.size != list.size) {
                    root.post(ListRefreshRunnable(list, beans, rv, progressBar, 0))
                }
            }
        }, TypeToken.get(ComposeWidgetBean::class.java).type)
        return root
    }
}
