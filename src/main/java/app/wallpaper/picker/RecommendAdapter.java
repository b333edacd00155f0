/*
 * A RecyclerView adapter with two modes chosen by the constructor's int. Mode 0 treats the owner
 * as a WallpaperRecommendSectionPresenter and shows one sized card per wallpaper entry. Any other
 * mode treats the owner as an IconPickerPageHolder and shows one page per title, each page holding
 * a paged grid of that title's options. The mode decides the item count, view type, holder
 * creation and binding, so the owner's type must match it.
 */
package app.wallpaper.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.ThemeHelper;

import com.android.customization.model.color.PageGridLayoutManager;
import com.android.customization.model.color.PageGridSnapHelper;
import com.android.wallpaper.widget.PageIndicator;
import com.welrovan.oreo.R;

import app.theme.options.OptionsPresenter;

import java.util.ArrayList;
import java.util.List;

import app.iconedit.ThemePageListener;

import app.iconpicker2.IconPackPageViewHolder;
import app.iconpicker2.IconPickerPageHolder;
import app.iconpicker2.WallpaperSelectListener;

public final class RecommendAdapter extends RecyclerView.Adapter {
    /**
     * Mode selector; despite its name it is not the RecyclerView view type passed to
     * onCreateViewHolder.
     */
    public final int viewType;
    public final Object owner;

    public RecommendAdapter(Object owner, int mode) {
        this.viewType = mode;
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return ((WallpaperRecommendSectionPresenter) owner).wallpaperUris.size();
            default:
                return ((IconPickerPageHolder) owner).titles.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (viewType) {
            case 1:
                return R.layout.icon_pack_pages_view;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                View inflate = LayoutInflater.from(((WallpaperRecommendSectionPresenter) owner).activity)
                        .inflate(R.layout.wallpaper_internal_card, parent, false);
                InternalWallpaperViewHolder holder =
                        new InternalWallpaperViewHolder(inflate);
                holder.previewImage = (ImageView) inflate.findViewById(R.id.wallpaper_preview_image);
                holder.changeLabel = (TextView) inflate.findViewById(R.id.change_wallpaper);

                return holder;
            default:
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_pack_pages_view, parent, false);
                IconPackPageViewHolder holder2 = new IconPackPageViewHolder(inflate2);
                holder2.pageContainer = (RecyclerView) inflate2.findViewById(R.id.icon_pack_page_container);
                holder2.pageIndicator = (PageIndicator) inflate2.findViewById(R.id.icon_pack_page_indicator);

                return holder2;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0:
                InternalWallpaperViewHolder holder =
                        (InternalWallpaperViewHolder) viewHolder;
                CardView cardView = (CardView) holder.itemView;
                float ratio = ThemeHelper.getInstance().getRatio(((WallpaperRecommendSectionPresenter) owner).appContext);
                // four cards per row, five once there are more than four
                float dimension = (float) ((int) (((float)
                                ((WallpaperRecommendSectionPresenter) owner).recyclerView.getMeasuredWidth())
                        - (((WallpaperRecommendSectionPresenter) owner)
                        .appContext
                        .getResources()
                        .getDimension(R.dimen.wallpaper_picker_entry_drawable_padding)
                        * 3.0f))
                        / 4);
                // Widths are truncated to whole pixels: a measured width of 1001 with padding 20
                // gives (1001 − 60) / 4 = 235; with five or more entries, counting the trailing
                // "more" entry, it gives 941 / 5 = 188.
                if (((WallpaperRecommendSectionPresenter) owner).wallpaperUris.size() > 4) {
                    dimension = (float) ((int) (((float)
                                    ((WallpaperRecommendSectionPresenter) owner).recyclerView.getMeasuredWidth())
                            - (((WallpaperRecommendSectionPresenter) owner)
                            .appContext
                            .getResources()
                            .getDimension(R.dimen.wallpaper_picker_entry_drawable_padding)
                            * 3.0f))
                            / 5);
                }
                // The card height is its width times the theme ratio.
                cardView.setLayoutParams(new ViewGroup.LayoutParams((int) dimension, (int) (dimension * ratio)));
                cardView.setRadius(((WallpaperRecommendSectionPresenter) owner)
                        .appContext
                        .getResources()
                        .getDimension(R.dimen.wallpaper_picker_entry_card_corner_radius));
                // 0 is VISIBLE and 8 is GONE, so only the last entry, the trailing null "more"
                // entry, shows the change label.
                holder.changeLabel.setVisibility(
                        position == ((WallpaperRecommendSectionPresenter) owner).wallpaperUris.size() - 1 ? 0 : 8);
                // Clearing first keeps a recycled holder from showing an old picture; positions
                // with no thumbnail, such as the last entry, stay empty.
                holder.previewImage.setImageDrawable(null);
                if (position < ((WallpaperRecommendSectionPresenter) owner).thumbnailUris.size()) {
                    holder.previewImage.setImageResource(
                            (Integer) ((WallpaperRecommendSectionPresenter) owner).thumbnailUris.get(position));
                }
                // A new listener is made on each bind, capturing the position bound at that time.
                holder.itemView.setOnClickListener(
                        new WallpaperItemClickListener(this, holder, position));
                return;
            default:
                IconPackPageViewHolder pageViewHolder = (IconPackPageViewHolder) viewHolder;
                IconPickerPageHolder pageHolder = (IconPickerPageHolder) owner;
                String title = (String) pageHolder.titles.get(position);
                // A title with no group leaves the recycled page untouched.
                List pageOptions = (List) pageHolder.groups.get(title);
                if (pageOptions != null) {
                    OptionsPresenter optionsPresenter = new OptionsPresenter(pageViewHolder.pageContainer, pageOptions);
                    optionsPresenter.bindOptions(pageHolder.listener);
                    // The option selected by the last load is marked as previewed on whichever
                    // page holds it.
                    if (pageHolder.selected != null) {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(pageHolder.selected);
                        optionsPresenter.previewed = arrayList;
                        optionsPresenter.adapter.notifyDataSetChanged();
                    }

                    optionsPresenter.seen.add(new WallpaperSelectListener(pageHolder, optionsPresenter));


                    PageGridLayoutManager pageGridLayoutManager =
                            new PageGridLayoutManager(2, 4, 1);
                    pageViewHolder.pageContainer.setLayoutManager(pageGridLayoutManager);
                    // SnapHelper throws if an OnFlingListener is already set, so a recycled page
                    // container that already has one is skipped.
                    if (pageViewHolder.pageContainer.getOnFlingListener() == null) {
                        new PageGridSnapHelper().attachToRecyclerView(pageViewHolder.pageContainer);
                    }
                    // half of the free space left beside four tiles in five gaps
                    int dimension2 =
                            (pageHolder.context.getResources().getDisplayMetrics().widthPixels
                                    - (int) (pageHolder.context.getResources().getDimension(R.dimen.wallpaper_section_horizontal_padding) * 2.0f)
                                    - (int) pageHolder.context.getResources().getDimension(R.dimen.option_tile_width) * 4)
                                    / 5 / 2;
                    RecyclerView recyclerView = pageViewHolder.pageContainer;
                    recyclerView.setPadding(dimension2, 0, dimension2, 0);
                    // Pages hold 8 options each: 9 options give ceil(1.125) = 2 pages, 8 give 1
                    // page and an empty group gives 0.
                    int ceil =
                            (int) Math.ceil((double) (((float) pageOptions.size()) / ((float) 8)));


                    final PageIndicator indicator = pageViewHolder.pageIndicator;

                    indicator.setPageCount(ceil);
                    // The indicator is shown only when the title has more than one page, so a
                    // recycled holder does not keep its earlier visibility.
                    if (ceil > 1) {
                        indicator.setVisibility(0);
                    } else {
                        // 4 is INVISIBLE, so the indicator keeps its space and the page height
                        // stays the same.
                        indicator.setVisibility(4);
                    }
                    // The listener gets the holder, this page's position and its indicator, so
                    // page changes in the grid can reach the indicator.
                    ThemePageListener dragEventsListener = new ThemePageListener();
                    dragEventsListener.source = pageHolder;
                    dragEventsListener.page = position;
                    dragEventsListener.indicator = indicator;
                    pageGridLayoutManager.pageListener = dragEventsListener;
                }

                return;
        }
    }
}
