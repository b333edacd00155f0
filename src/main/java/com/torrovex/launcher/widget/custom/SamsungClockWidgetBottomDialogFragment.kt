/*
 * A bottom sheet that loads a list of clock widget styles, shows them as a two-column grid of
 * fixed-size previews, and marks the one matching samsungClockView.widgetType. onCreateView builds
 * the grid over a shared resultList and starts the request. Its callbacks keep entries with
 * version 1 or lower, sort "love" styles first, and swap them into resultList on the view's thread
 * before hiding the progress view. Tapping a preview hands progress, the bean and this fragment to
 * PreviewClickListener. PreviewDownloadCallback hides progress and, on success, sets widgetType
 * and dismisses the sheet.
 */
package com.torrovex.launcher.widget.custom

import android.content.res.Resources
import android.graphics.Rect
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
import com.torrovex.launcher.Utilities
import com.torrovex.launcher.databinding.WidgetThemesItemLayoutBinding
import util.log
import java.util.Comparator

class SamsungClockWidgetBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Must be assigned before the grid binds or a download succeeds: both read it, and reading it
     * unset throws.
     */
    lateinit var samsungClockView: SamsungClockView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.compose_clock_req_dialog_layout, container, false)

        val rv = view.findViewById<RecyclerView>(R.id.rv)!!

        val progress = view.findViewById<View>(R.id.progress)!!
        progress.visibility = View.VISIBLE
        rv.layoutManager = GridLayoutManager(context, 2)
        // Shared by the adapter and ItemOffsetDecoration, so the decoration's last-row check
        // always sees the current size; it is only replaced inside view.post blocks.
        val resultList = ArrayList<SamsungClockWidgetBean>()
        view.postDelayed({ rv.addItemDecoration(ItemOffsetDecoration(resultList)) }, 0)
        rv.adapter = object : RecyclerView.Adapter<ComposeClockWeatherReqUtil.Holder>() {
            override fun getItemCount(): Int {
                return resultList.size
            }

            override fun onBindViewHolder(holder: ComposeClockWeatherReqUtil.Holder, position: Int) {
                // Every cell is a 140dp square, the same width ItemOffsetDecoration uses to work
                // out the gaps.
                val layoutParams = FrameLayout.LayoutParams(
                    (140 * Resources.getSystem().displayMetrics.density).toInt(),
                    (140 * Resources.getSystem().displayMetrics.density).toInt()
                )
                holder.itemBinding.root.layoutParams = layoutParams
                val data = resultList[position]
                // An entry with an empty name gets the static placeholder instead of a remote
                // preview.
                if (data.name.isNotEmpty()) {
                    Request.setPreview(
                        requireContext(),
                        holder.itemBinding.iv,
                        data.preview_name,
                        data.previewUrl
                    )
                } else {
                    holder.itemBinding.iv.setImageResource(R.drawable.widget_empty_2x2)
                }
                // Marks the cell whose name equals the view's current widgetType; at most one
                // shows it when names are unique.
                holder.itemBinding.selected.visibility =
                    if (data.name == samsungClockView.widgetType) View.VISIBLE else View.GONE

                holder.itemBinding.iv.setOnClickListener(
                    PreviewClickListener(
                        progress,
                        data,
                        this@SamsungClockWidgetBottomDialogFragment
                    )
                )
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ComposeClockWeatherReqUtil.Holder {
                val inflater = LayoutInflater.from(context)
                return ComposeClockWeatherReqUtil.Holder(
                    WidgetThemesItemLayoutBinding.inflate(inflater)
                )
            }
        }

        // Picks the variant key from the launcher flags, checking IS_O_LAUNCHER first, then
        // IS_PARALLAX_LAUNCHER, else the default.
        Request.requestData(
            requireContext(),
            "https://res.widgets.example/clock/",
            "parallax_clock",
            if (Utilities.IS_O_LAUNCHER) "oreo-o" else if (Utilities.IS_PARALLAX_LAUNCHER) "oreo-power" else "oreo-parallax",
            object : Request.Callback<SamsungClockWidgetBean> {
                override fun onRawJson(json: String) {
                    json.log()
                }

                override fun onError2(throwable: Throwable) {
                    // On failure only the spinner is hidden; the grid keeps whatever it showed
                    // before.
                    view.post { progress.visibility = View.GONE }
                }

                override fun onResult(dataList: ArrayList<NodeBean<SamsungClockWidgetBean>>) {
                    val list = ArrayList<SamsungClockWidgetBean>()
                    dataList.forEach {
                        val version = it.resources.version
                        // Entries above version 1 are dropped; kept ones get the node's name and
                        // preview copied in, because binding and selection read them from the
                        // bean.
                        if (version <= 1) {
                            it.resources.name = it.name
                            it.resources.previewUrl = it.preview

                            list.add(it.resources)
                        }
                    }
                    // Sorting happens on a local list, and the swap and notify run on the view's
                    // thread so the adapter never sees a half-filled list.
                    view.post {
                        list.sortWith(OnResultComparator())
                        resultList.clear()
                        resultList.addAll(list)
                        rv.adapter?.notifyDataSetChanged()
                        progress.visibility = View.GONE
                    }

                }

                override fun onUpgrade(dataList: ArrayList<NodeBean<SamsungClockWidgetBean>>) {
                    val list = ArrayList<SamsungClockWidgetBean>()
                    dataList.forEach {
                        val version = it.resources.version
                        if (version <= 1) {
                            it.resources.name = it.name
                            it.resources.previewUrl = it.preview

                            list.add(it.resources)
                        }
                    }

                    // Refreshes only when the count changes; for example, 8 upgraded entries
                    // replacing 8 shown ones leave the grid as it is.
                    if (list.size != resultList.size) {
                        view.post {
                            list.sortWith(OnUpgradeComparator())
                            resultList.clear()
                            resultList.addAll(list)
                            rv.adapter?.notifyDataSetChanged()
                            progress.visibility = View.GONE
                        }
                    }
                }
            },
            TypeToken.get(SamsungClockWidgetBean::class.java).type
        )
        return view
    }

    class ItemOffsetDecoration(private val list: ArrayList<SamsungClockWidgetBean>) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Example at density 2 with a 1080px grid: w=280, m=(1080-560)/3=173. An even position
            // gets left 173. An odd one gets 173-(540-280-173)=86, and its span starts at 540, so
            // every gap is about 173px.
            val w = (140 * Resources.getSystem().displayMetrics.density).toInt()
            val p = parent.measuredWidth
            val pos = parent.getChildAdapterPosition(view)
            // Three equal gaps around the two fixed-width columns
            val m = (p - w * 2) / 3
            outRect.left = m - (p / 2 - w - m) * (pos % 2)
            // The first row (positions 0 and 1) gets a 20dp top margin; later rows get 10dp.
            if (pos < 2) {
                outRect.top = (20 * Resources.getSystem().displayMetrics.density).toInt()
            } else {
                outRect.top = (10 * Resources.getSystem().displayMetrics.density).toInt()
            }
            // Only positions above size-2 get the 20dp bottom; with 6 items that is position 5
            // alone.
            if (pos > list.size - 2) {
                outRect.bottom = (20 * Resources.getSystem().displayMetrics.density).toInt()
            } else {
                outRect.bottom = (10 * Resources.getSystem().displayMetrics.density).toInt()
            }
        }
    }


    class PreviewDownloadCallback(
        private val progress: View,
        private val bean: SamsungClockWidgetBean,
        private val fragment: SamsungClockWidgetBottomDialogFragment
    ) : Request.DownloadCallback {
        override fun onProgress(total: Long, current: Long) {
        }

        override fun onSuc() {
            // If the fragment is detached, activity is null and nothing runs, so neither the
            // progress view nor the selection changes.
            fragment.activity?.runOnUiThread {
                progress.visibility = View.GONE
                fragment.samsungClockView.widgetType = bean.name
                fragment.dismiss()
            }
        }

        override fun onError() {
            fragment.activity?.runOnUiThread {
                progress.visibility = View.GONE
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero dim keeps the content behind the sheet undarkened, so the clock stays visible while
        // styles are picked.
        dialog?.window?.setDimAmount(0f)
    }

    /**
     * "love" styles sort ahead of all others, and every other pair compares equal; sortWith is
     * stable, so server order holds within each group.
     */
    class OnResultComparator : Comparator<SamsungClockWidgetBean> {
        override fun compare(o1: SamsungClockWidgetBean, o2: SamsungClockWidgetBean): Int {
            if (o1.style == "love" && o2.style != "love") {
                return -1
            } else if (o2.style == "love" && o1.style != "love") {
                return 1
            }
            return 0
        }
    }

    /**
     * Same ordering as OnResultComparator, applied to upgrade results.
     */
    class OnUpgradeComparator : Comparator<SamsungClockWidgetBean> {
        override fun compare(o1: SamsungClockWidgetBean, o2: SamsungClockWidgetBean): Int {
            if (o1.style == "love" && o2.style != "love") {
                return -1
            } else if (o2.style == "love" && o1.style != "love") {
                return 1
            }
            return 0
        }
    }
}
