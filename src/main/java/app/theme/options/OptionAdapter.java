/*
 * Adapts one RecyclerView adapter to three kinds of list, chosen by the constructor's mode, with
 * the meaning of source and extra depending on that mode. Mode 0 binds option tiles: source is an
 * OptionsPresenter and extra a ShapeSaver. Binding a tile records active options in the
 * presenter's shared previewed and applied lists, then draws check overlays and accessibility text
 * from those lists. Mode 1 lists app usage rows from an ArrayList of UsageItem in extra, and
 * onCreateViewHolder stores the PackageManager in source before any bind reads it. Any other mode
 * shows one page per item of a GridState in source, using extra as the Context.
 */
package app.theme.options;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.ActionClickListener;

import com.welrovan.oreo.R;
import com.torrovex.launcher.SystemServiceHelper;

import usage.UsageItem;

import usedtime.UsedTimeViewHolder;

import app.callbacks.ShapeSaver;
import option.IconOption;

import pagegrid.GridAdapter;
import pagegrid.GridSpacingDecoration;
import pagegrid.GridState;
import pagegrid.GridViewHolder;

import java.util.ArrayList;

public final class OptionAdapter extends RecyclerView.Adapter
{

    /**
     * Fixed at construction; it decides how every override below reads source and extra.
     */
    public final int mode;
    public Object source;
    public Object extra;

    /**
     * Selects the usage-list mode. The caller must set extra to the list before the adapter is
     * attached, because getItemCount casts it and calls size().
     */
    public OptionAdapter() {
        mode = 1;
    }
    public OptionAdapter(int mode,Object source,Object extra) {
        this.mode = mode;
        this.source = source;
        this.extra = extra;
    }


    /**
     * Stacks a check drawable over the tile's foreground and updates its accessibility text. An
     * existing foreground stays as the lower layer and the check becomes the last layer, which
     * index targets. Width and height both take padding, so the check is square. The bottom and
     * right insets move it in from the corner. Only valid in mode 0, since source is cast to
     * OptionsPresenter.
     */
    public void applyTileOverlay(IconOption option, OptionViewHolder holder, Drawable check, int gravity, int padding, int bottomRightOffset, boolean isSelected) {
        Drawable old = holder.tile.getForeground();
        Drawable[] array=new Drawable[]{};
        if (old!=null)
        {
            array=new Drawable[]{old,check};
        }
        else
            array=new Drawable[]{check};
        LayerDrawable ld = new LayerDrawable(array);
        int index = array.length - 1;
        ld.setLayerGravity(index, gravity);
        ld.setLayerWidth(index, padding);
        ld.setLayerHeight(index, padding);
        ld.setLayerInsetBottom(index, bottomRightOffset);
        ld.setLayerInsetRight(index, bottomRightOffset);
        holder.tile.setForeground(ld);
        OptionsPresenter presdents = (OptionsPresenter) source;
        // Selected tiles get the applied-and-previewed wording, and the others get the plain
        // applied wording.
        if (isSelected) {
            holder.setAccessibilityText(presdents.recyclerView.getContext(), option, R.string.option_applied_previewed_description);
        } else {
            holder.setAccessibilityText(presdents.recyclerView.getContext(), option, R.string.option_applied_description);
        }
    }

    @Override
    public final int getItemCount() {
        int itemCount;
        switch (mode) {
            case 0:
                itemCount = ((OptionsPresenter) source).options.size();
                break;
            case 1:
                return ((ArrayList) extra).size();
            default:
                // Counts pages as the ceiling of items divided by columns times rows. With 10
                // items on a 2 by 3 grid: 10 / 6 = 1, and the remainder 4 adds a page, giving 2.
                // Columns and rows must both be nonzero, or the integer division throws
                // ArithmeticException.
                GridState gridState = (GridState) source;
                itemCount = gridState.items.size() / (gridState.columns * gridState.rows);
                if (gridState.items.size() % (gridState.columns * gridState.rows) > 0) {
                    itemCount++;
                    break;
                }
                break;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                // Each option's layout resource id serves as its view type, and onCreateViewHolder
                // inflates that id directly.
                return ((IconOption) ((OptionsPresenter) source).options.get(position)).getLayoutResId();
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        switch (this.mode) {
            case 0:
                OptionViewHolder vh = (OptionViewHolder) holder;
                OptionsPresenter prosty = (OptionsPresenter) source;
                IconOption sliceBuilders = (IconOption) prosty.options.get(index);
                try {

                    // An option that isActive for the ShapeSaver goes into both previewed and
                    // applied. The contains checks keep rebinding from adding duplicates. Any
                    // exception here is printed, and binding continues with the lists unchanged.
                    if (sliceBuilders.isActive((ShapeSaver) extra)) {
                        if (!prosty.previewed.contains(sliceBuilders)) {
                            prosty.previewed.add(sliceBuilders);
                        }
                        if(!prosty.applied.contains(sliceBuilders))
                        {
                            prosty.applied.add(sliceBuilders);
                        }
                    }

                }catch (Exception e)
                {
                    e.printStackTrace();
                }


                // The title is shown only when the layout has a label view and the boolean
                // resource enables titles.
                if (vh.title != null&&vh.title.getContext().getResources().getBoolean(R.bool.show_color_option_title)) {
                    String s = sliceBuilders.getTitle();

                    vh.title.setText(s);
                    vh.title.setVisibility(View.VISIBLE);
                }

                // Activated state tracks membership in applied, so the item's selector can style
                // applied options.
                vh.itemView.setActivated(prosty.applied.contains(sliceBuilders));
                sliceBuilders.bindThumbnailTile(vh.tile);
                vh.itemView.setOnClickListener(new ActionClickListener(2, this, sliceBuilders));

                RecyclerView rv=prosty.recyclerView;
                Resources re=rv.getContext().getResources();
                int style = prosty.style;
                // Each styled branch runs only for previewed options. Style 1 puts a small check
                // in the corner (gravity 85 is Gravity.BOTTOM|Gravity.RIGHT) with an offset.
                // Styles 2 and 3 center a large check (gravity 17 is Gravity.CENTER) with no
                // inset. Style 3 also switches the drawable and the selected flag on whether the
                // option is applied.
                if (style == 1 && prosty.previewed.contains(sliceBuilders)) {
                    applyTileOverlay(sliceBuilders, vh, re.getDrawable(R.drawable.check_circle_accent_24dp, rv.getContext().getTheme()), 85, re.getDimensionPixelSize(R.dimen.check_size), re.getDimensionPixelOffset(R.dimen.check_offset), true);
                } else if (style == 2 && prosty.previewed.contains(sliceBuilders)) {
                    applyTileOverlay(sliceBuilders, vh, re.getDrawable(R.drawable.check_circle_grey_large, rv.getContext().getTheme()), 17, re.getDimensionPixelSize(R.dimen.center_check_size), 0, true);
                } else if (style == 3 && prosty.previewed.contains(sliceBuilders)) {
                    applyTileOverlay(sliceBuilders, vh, re.getDrawable(prosty.applied.contains(sliceBuilders) ? R.drawable.check_circle_grey_large : R.drawable.check_circle_grey_large_not_select, rv.getContext().getTheme()), 17, re.getDimensionPixelSize(R.dimen.center_check_size), 0, prosty.applied.contains(sliceBuilders));
                } else if (prosty.previewed.contains(sliceBuilders)) {
                    vh.setAccessibilityText(rv.getContext(), sliceBuilders, R.string.option_previewed_description);
                } else if (style != 0) {
                    if (style == 3) {
                        if (prosty.applied.contains(sliceBuilders)) {
                            vh.setAccessibilityText(rv.getContext(), sliceBuilders, R.string.option_previewed_description);
                        } else {
                            vh.setAccessibilityText(rv.getContext(), sliceBuilders, R.string.option_change_applied_previewed_description);
                        }
                    }
                    SystemServiceHelper.clearForeground(vh.tile);
                }
                return;
            case 1:
                UsedTimeViewHolder holder2 = (UsedTimeViewHolder) holder;
                ArrayList usageStatsList = (ArrayList) this.extra;
                // The rank shown is one-based: position 0 displays 1.
                holder2.indexText.setText(String.valueOf(index + 1));
                try {
                    // If the package is not found, the icon and name are left as the recycled view
                    // had them. The label is also kept when the loaded text is empty.
                    holder2.appIcon.setImageDrawable(((PackageManager) this.source).getApplicationIcon(((UsageItem) usageStatsList.get(index)).packageName.toString()));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    String onOff = ((PackageManager) this.source).getApplicationInfo(((UsageItem) usageStatsList.get(index)).packageName.toString(), PackageManager.GET_META_DATA).loadLabel((PackageManager) this.source).toString();
                    if (!TextUtils.isEmpty(onOff)) {
                        holder2.appName.setText(onOff);
                    }
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }
                holder2.useCount.setText(" " + ((UsageItem) usageStatsList.get(index)).useCount);
                // Integer division truncates to whole minutes, so 150000 ms shows as 2 min.
                holder2.useTime.setText(" " + (((UsageItem) usageStatsList.get(index)).useTimeMillis / 60000) + " min");
                return;
            default:
                GridViewHolder theHolder = (GridViewHolder) holder;
                Context mContext = (Context) this.extra;
                DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
                GridState mGridState = (GridState) this.source;
                // Each page gets its own GridAdapter, and page = index selects which slice of
                // GridState it shows.
                GridAdapter mGridAdapter = new GridAdapter(mGridState, mContext, displayMetrics);
                mGridAdapter.page = index;
                // A recycled page keeps its decorations, so spacing is added only the first time.
                // Adding it again would widen the gaps on each rebind.
                if (theHolder.recyclerView.getItemDecorationCount() == 0) {
                    theHolder.recyclerView.addItemDecoration(new GridSpacingDecoration(this, displayMetrics));
                }
                RecyclerView position2 = theHolder.recyclerView;
                position2.setAdapter(mGridAdapter);
                position2.setLayoutManager(new GridLayoutManager(mContext, mGridState.columns));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup ig, int id) {
        RecyclerView rv2;
        switch (this.mode) {
            case 0:
                // id here is the layout resource that getItemViewType returned for the option.
                View inflate = LayoutInflater.from(ig.getContext()).inflate(id, ig, false);
                OptionViewHolder holder = new OptionViewHolder(inflate);
                holder.title = inflate.findViewById(R.id.option_label);
                holder.tile = inflate.findViewById(R.id.option_tile);
                // titleText starts null and is filled by setAccessibilityText.
                holder.titleText = null;
                return holder;
            case 1:
                // Storing the PackageManager here is what lets onBindViewHolder cast source for
                // icons and labels.
                this.source = ig.getContext().getPackageManager();
                View v = LayoutInflater.from(ig.getContext()).inflate(R.layout.used_time_item_layout, ig, false);
                UsedTimeViewHolder vh = new UsedTimeViewHolder(v);
                vh.indexText = v.findViewById(R.id.index);
                vh.appIcon = v.findViewById(R.id.app_icon);
                vh.appName = v.findViewById(R.id.app_name);
                vh.useCount = v.findViewById(R.id.use_count);
                vh.useTime = v.findViewById(R.id.use_time);
                return vh;
            default:
                // The layout's root is cast to RecyclerView, so simple_recycleview must have a
                // RecyclerView as its root.
                rv2 = (RecyclerView) LayoutInflater.from((Context) this.extra).inflate(R.layout.simple_recycleview, ig, false);
                GridViewHolder holder1 = new GridViewHolder(rv2);
                holder1.recyclerView = rv2;
                return holder1;
        }
    }

}
