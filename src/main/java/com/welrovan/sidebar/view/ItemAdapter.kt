/*
 * One RecyclerView adapter serves five unrelated lists, selected by `type`: calendar schedule rows
 * (0), shape previews (1), icon-edit entries (2), search card rows (3) and favorite slots (any
 * other value). getItemCount, onCreateViewHolder and onBindViewHolder each switch on the same
 * `type` and cast `owner` to the matching class. `owner` and `type` must therefore agree, or every
 * call throws ClassCastException. Item lists are read from `owner` on each call, so the owner must
 * notify this adapter after changing them. `viewType` is ignored, and each `type` produces one
 * holder class.
 */
package com.welrovan.sidebar.view

import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import apps.AppIconEntry
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import search.ui.CardInfo
import search.ui.CardViewHolder
import com.example.search.CardManager
import com.galnerel.edit.studio.views.PathView
import com.welrovan.oreo.R
import compat.DensityCache
import app.databinding.ItemBindingBase
import app.dispatch2.ActionClickListener2
import app.dispatch2.ClickHandler
import favorites.FavoriteHolder
import favorites.FavoriteItem
import favorites.FavoritesAdapter
import iconedit.ItemClickListener
import app.jalrovik.ui.IconEditFragment
import jalrovik.IconEditHolder
import jalrovik.IconEditItem
import app.jalrovik.ui.ShapeEditFragment
import jalrovik.ShapeHolder
import app.icon.AdaptiveIconShape

class ItemAdapter(
    val owner: Any,
    val type: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is read live from the owner's list, so it can only match what onBindViewHolder
     * indexes if both see the same list.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> (owner as OSCalendarView).items.size
            1 -> (owner as ShapeEditFragment).shapes.size
            2 -> (owner as IconEditFragment).items.size
            3 -> (owner as CardManager).cards.size
            else -> (owner as FavoritesAdapter).items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
                val inflater =
                    LayoutInflater.from((owner as OSCalendarView).context)

                val itemView =
                    inflater.inflate(R.layout.widget_ios_calendar_schedule_item, parent, false)

                // Child views are looked up once at creation and kept on the holder, so binding
                // never searches the view tree.
                val viewHolder = ScheduleHolder(itemView)

                viewHolder.title =
                    itemView.findViewById(R.id.schedule_title)
                viewHolder.duration =
                    itemView.findViewById(R.id.schedule_duration)
                viewHolder.colorView =
                    itemView.findViewById(R.id.schedule_color)

                return viewHolder

            }

            1 -> {
                val inflater =
                    LayoutInflater.from((owner as ShapeEditFragment).context)

                val itemView =
                    inflater.inflate(R.layout.lib_shape_edit_item, parent, false)

                val pathView = itemView as PathView
                val expect: Int


                val params = pathView.layoutParams

                // Item size is a quarter of the smaller screen dimension
                run {
                    // `per` evaluates to 1f, so `w` and `h` are simply the full display width and
                    // height in pixels.
                    val per = 100f * .01f
                    // Resources.getSystem() gives whole-display metrics, so the cell size does not
                    // depend on the parent's size.
                    val size = Resources.getSystem().displayMetrics

                    val w = (size.widthPixels * per).toInt()
                    val h = (size.heightPixels * per).toInt()
                    expect = if (w > h) h else w
                }

                // For example, on a 1080×2340 display `expect` is 1080, so every shape cell is 270
                // px wide.
                params.width = expect / 4
                // Height is copied from the width only after the width is set, which makes each
                // cell square.
                pathView.layoutParams.height = pathView.layoutParams.width

                val holder = ShapeHolder(pathView)
                holder.pathView = pathView
                return holder
            }

            2 -> {
                val inflater1 = LayoutInflater.from(parent.context)

                val t1 = ItemBindingBase.LOCAL_FIELD_COUNT

                val inflater2 = DataBindingUtil.mapper

                // The item layout is inflated through data binding with no binding component, and
                // the result is cast to ItemBindingBase so the holder can reach its views.
                val binding = DataBindingUtil.inflate(
                    inflater1,
                    R.layout.lib_icon_edit_item_layout,
                    parent,
                    false,
                    null
                ) as ItemBindingBase

                val holder = IconEditHolder(binding)

                return holder
            }

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_manager_item, parent, false)
                // Title and icon views are cached on the holder, and the bind step reads only
                // these two.
                val holder = CardViewHolder(view)
                holder.title = view.findViewById(R.id.tv)
                holder.icon = view.findViewById(R.id.search_item_sign)

                val settings =
                    view.findViewById<ImageView>(R.id.search_config_setting)

                return holder
            }

            else -> {
                val inflater = LayoutInflater.from((owner as FavoritesAdapter).context)

                val itemView = inflater.inflate(R.layout.favorites_item, parent, false)

                val viewHolder = FavoriteHolder(itemView)

                viewHolder.icon = itemView.findViewById(R.id.iv)

                return viewHolder
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (type) {
            0 -> {
                val holder = holder as ScheduleHolder
                val params = holder.itemView.layoutParams
                val owner = owner as OSCalendarView

                val itemheight = owner.itemHeight
                // An itemHeight of 0 keeps the layout's own height; any other value overrides it.
                if (itemheight != 0) {
                    params.height = itemheight
                }

                // Reassigning the params object asks the view to lay out again with the changed
                // height.
                holder.itemView.layoutParams = params
                val item = owner.items[position] as ScheduleItem

                val title = item.title
                val tv_title = holder.title
                tv_title.text = title
                tv_title.typeface = owner.typeface

                val duration = item.detail
                val tv_duration = holder.duration
                // TextUtils.isEmpty treats null and "" alike, so either hides the duration line
                // entirely.
                if (TextUtils.isEmpty(duration)) {
                    tv_duration.visibility = View.GONE
                } else {
                    tv_duration.visibility = View.VISIBLE
                    tv_duration.text = duration
                }

                // The item's colour tints the marker image rather than replacing it.
                holder.colorView.setColorFilter(item.color)
            }

            1 -> {
                val holder = holder as ShapeHolder
                val owner = owner as ShapeEditFragment
                val drawer = owner.shapes[position] as AdaptiveIconShape
                val shape = drawer.shape
                val path = shape.getPath()

                val tav = holder.pathView
                // A recycled holder may still show another position's shape, so the path is
                // replaced and the cache cleared before invalidate requests a redraw.
                tav.path = path
                tav.cache = null
                tav.invalidate()

                // A new listener is built on every bind so the captured position matches the item
                // now shown.
                tav.setOnClickListener(
                    ItemClickListener(position, 1, owner)
                )
            }

            2 -> {
                val holder = holder as IconEditHolder
                val binding = holder.binding

                val titleText = binding.titleText
                val owner = owner as IconEditFragment
                // Both title and icon come from the IconEditItem at this position, and the title
                // is set as plain text.
                val title = (owner.items[position] as IconEditItem).title
                titleText.text = title

                val icon = (owner.items[position] as IconEditItem).iconRes
                val iconView = binding.iconView
                iconView.setImageResource(icon)

                val vitem = holder.itemView
                vitem.setOnClickListener(
                    ItemClickListener(position, 2, owner)
                )
            }

            3 -> {
                val holder = holder as CardViewHolder
                val owner = owner as CardManager
                val item = owner.cards[position] as CardInfo
                val title = holder.title
                title.text = item.subtitle
                val visible = item.checked
                val tv = holder.title
                val iv = holder.icon
                // Checked cards get the "display" icon and darker text; unchecked cards get the
                // "hide" icon and light grey text.
                if (visible) {
                    iv.setImageResource(R.drawable.item_display)
                    tv.setTextColor(Color.parseColor("#ff666666"))
                } else {
                    iv.setImageResource(R.drawable.item_hide)
                    tv.setTextColor(Color.parseColor("#ffcccccc"))
                }

                // The click handler receives this adapter, the card and the holder, so it can
                // change the card and redraw the row.
                val handler = ClickHandler(this, 4, item, holder)
                iv.setOnClickListener(handler)
            }

            else -> {
                val holder = holder as FavoriteHolder

                val etSize = Resources.getSystem().displayMetrics

                val owner = owner as FavoritesAdapter

                val item = owner.items[position] as FavoriteItem
                val itemIcon = holder.icon

                itemIcon.clearColorFilter()

                val itemValue = owner.items.size

                // Rows are five items wide, so position/5 is 0 only for positions 0 to 4. The
                // first row gets 16dp on top and 8dp below, and later rows get the reverse. At
                // density 2.0, position 3 gets top 32 px and bottom 16 px, while position 7 gets
                // top 16 px and bottom 32 px.
                if (itemValue > 5) {
                    val top1 = (8 * etSize.density).toInt()
                    val bottom1 = (16 * etSize.density).toInt()
                    if ((position / 5) == 0) {
                        holder.itemView.setPadding(
                            holder.itemView.paddingLeft,
                            bottom1,
                            holder.itemView.paddingRight,
                            top1
                        )
                    } else {
                        holder.itemView.setPadding(
                            holder.itemView.paddingLeft,
                            top1,
                            holder.itemView.paddingRight,
                            bottom1
                        )
                    }
                }

                val context = owner.context
                val resources = context.resources
                // useEmptyIcon picks the placeholder drawable used for "add" slots and for items
                // whose icon cannot be found.
                val res = if (FavoritesAdapter.useEmptyIcon) {
                    R.drawable.favorite_app_empty
                } else {
                    R.drawable.favorite_app_add
                }
                val cache = DensityCache.cache
                // mutate() gives this drawable its own state, so tinting it does not affect other
                // users of the same resource.
                val emptyIcon = resources.getDrawable(res, null)
                    .mutate()

                // Padding is reset first because holders are recycled; only placeholder images get
                // the owner's padding below.
                itemIcon.setPadding(0, 0, 0, 0)

                // Empty slots show the add drawable with owner padding and no tint, whatever
                // useEmptyIcon says.
                if (item.isEmpty) {
                    val emptyIcon2 = context.resources.getDrawable(
                        R.drawable.favorite_app_add,
                        null
                    ).mutate()

                    val padding = owner.padding

                    itemIcon.setPadding(padding, padding, padding, padding)
                    itemIcon.setImageDrawable(emptyIcon2)
                } else if (item.isAdd) {
                    val padding = owner.padding

                    itemIcon.setPadding(padding, padding, padding, padding)
                    itemIcon.setImageDrawable(emptyIcon)

                    // The per-position tint applies only to the add drawable, and `colors` needs
                    // an entry for every position that can reach here.
                    if (!FavoritesAdapter.useEmptyIcon) {
                        val colors: IntArray = owner.colors
                        val color = colors[position]
                        itemIcon.setColorFilter(color)
                    }
                } else {
                    val icon = item.icon
                    if (icon != null) {
                        itemIcon.setImageDrawable(icon)
                    } else {
                        // With no cached icon, entries are searched by key. The first match with a
                        // non-null icon is stored on the item along with its tint, so later binds
                        // skip the search. A null element in `entries` throws at `entry!!`.
                        var ok = false
                        val entries = owner.entries

                        // Take the icon from the matching loaded entry, if any
                        entries?.apply {
                            for (i in entries.indices) {
                                val entry = entries[i] as AppIconEntry?
                                if (item.key.equals(entry!!.key)) {
                                    val icon2 = entry.icon
                                    if (icon2 != null) {
                                        item.icon = icon2
                                        item.tint = entry.tint

                                        itemIcon.setImageDrawable(icon2)

                                        ok = true
                                        break
                                    }
                                }
                            }
                        }

                        // When entries are null or nothing matches, the slot falls back to the
                        // placeholder, tinted with this position's colour even when useEmptyIcon
                        // is set.
                        if (!ok) {
                            val padding = owner.padding

                            itemIcon.setPadding(padding, padding, padding, padding)
                            itemIcon.setImageDrawable(emptyIcon)
                            itemIcon.setColorFilter(owner.colors[position])
                        }
                    }
                }

                // Every favorite icon, whether placeholder or real, gets the same listener with
                // action 7, this adapter and the item.
                val handler = ActionClickListener2(7, this, item)
                itemIcon.setOnClickListener(handler)
            }
        }
    }
}
