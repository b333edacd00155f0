/*
 * Shows a bottom sheet with a two-column grid of ten parallax weather previews and marks the one
 * whose type matches parallaxWeatherWidgetView. onCreateView builds the bean list and posts it,
 * together with the RecyclerView, to a TaskRunner. It then installs an adapter that sizes each
 * cell, draws its preview and attaches a WeatherPreviewClickListener. The adapter reads the list
 * and the weather view's type on every bind, so a mark only changes after a rebind.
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
import app.holder.TaskRunner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.oreo.R
import com.torrovex.launcher.databinding.WidgetThemesItemLayoutBinding

class ParallaxWeatherWidgetBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * The caller must assign this before the sheet creates its view. Its type is compared with
     * each bean's type whenever a cell is bound.
     */
    lateinit var parallaxWeatherWidgetView: ParallaxWeatherView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.compose_clock_req_dialog_layout, container, false)

        // The !! throws a NullPointerException if the inflated layout lacks the rv or progress
        // ids.
        val recycleView: RecyclerView = view.findViewById<RecyclerView>(R.id.rv)!!
        view.findViewById<View>(R.id.progress)!!.visibility = View.GONE
        view.minimumHeight = (300 * Resources.getSystem().displayMetrics.density).toInt()
        recycleView.layoutManager = GridLayoutManager(context, 2)
        // Replaces the height set in the layout, so the grid sizes itself to its rows.
        recycleView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val list = ArrayList<WidgetCfgBean>()
        list.add(WidgetCfgBean().also {
            it.drawableId = R.drawable.parallax_animal_weather_preview
            it.type = "parallax_weather_key_1"
        })
        list.add(WidgetCfgBean().also {
            it.drawableId = R.drawable.parallax_beach_weather_preview
            it.type = "parallax_weather_key_2"
        })
        list.add(WidgetCfgBean().also {
            it.drawableId = R.drawable.parallax_emoji_weather_preview
            it.type = "parallax_weather_key_3"
        })
        list.add(WidgetCfgBean().also {
            it.drawableId = R.drawable.parallax_food_weather_preview
            it.type = "parallax_weather_key_4"
        })
        list.add(WidgetCfgBean().also {
            it.drawableId = R.drawable.parallax_gift_weather_preview
            it.type = "parallax_weather_key_5"
        })
        list.add(WidgetCfgBean().also {
            it.drawableId = R.drawable.parallax_walking_weather_preview
            it.type = "parallax_weather_key_6"
        })
        list.add(WidgetCfgBean().also {
            it.drawableId = R.drawable.parallax_card_weather_preview
            it.type = "parallax_weather_key_7"
        })
        list.add(WidgetCfgBean().also {
            it.drawableId = R.drawable.parallax_bird_weather_preview
            it.type = "parallax_weather_key_8"
        })
        list.add(WidgetCfgBean().also {
            it.drawableId = R.drawable.parallax_space_weather_preview
            it.type = "parallax_weather_key_9"
        })
        list.add(WidgetCfgBean().also {
            it.drawableId = R.drawable.parallax_children_park_weather_preview
            it.type = "parallax_weather_key_10"
        })

        // A zero delay still defers the TaskRunner to a later pass of the main thread's queue,
        // after onCreateView has returned.
        view.postDelayed(TaskRunner(15, recycleView, list), 0)
        // Fails early when the weather view has not been assigned yet
        parallaxWeatherWidgetView
        recycleView.adapter = object : RecyclerView.Adapter<ComposeClockWeatherReqUtil.Holder>() {
            override fun getItemCount(): Int = list.size

            override fun onBindViewHolder(holder: ComposeClockWeatherReqUtil.Holder, position: Int) {
                // Items are inflated without a parent, so their root has no layout params until
                // this point. The 170dp width matches the cell width that the spacing decoration
                // assumes.
                holder.itemBinding.root.layoutParams = FrameLayout.LayoutParams(
                    (170 * Resources.getSystem().displayMetrics.density).toInt(),
                    (80 * Resources.getSystem().displayMetrics.density).toInt()
                )
                val element = list[position]
                // A drawableId of 0 or less clears the image, so a recycled holder does not keep
                // the previous preview.
                if (element.drawableId > 0) {
                    holder.itemBinding.iv.setImageResource(element.drawableId)
                } else {
                    holder.itemBinding.iv.setImageDrawable(null)
                }
                // An empty type only shows the mark if the weather view's type is also empty.
                holder.itemBinding.selected.visibility =
                    if (element.type == parallaxWeatherWidgetView.type) View.VISIBLE else View.GONE
                // The listener gets this sheet, the tapped bean and this adapter, so it can act on
                // the selection and the grid.
                holder.itemBinding.iv.setOnClickListener(
                    WeatherPreviewClickListener(
                        this@ParallaxWeatherWidgetBottomDialogFragment,
                        element,
                        this
                    )
                )
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComposeClockWeatherReqUtil.Holder {
                // Inflating without a parent leaves the root params to be set in onBindViewHolder.
                return ComposeClockWeatherReqUtil.Holder(
                    WidgetThemesItemLayoutBinding.inflate(
                        LayoutInflater.from(
                            context
                        )
                    )
                )
            }

        }

        return view
    }

    /** One style of the sheet: its preview and the weather view type it sets. */
    class WidgetCfgBean {
        /**
         * This must be a positive drawable resource id; zero leaves the cell blank.
         */
        var drawableId: Int = 0
        /**
         * This is matched exactly against the weather view's type to decide whether the cell shows
         * as selected.
         */
        var type: String = ""
    }
}
