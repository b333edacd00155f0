/*
 * Supplies the pages of a horizontally paged color picker: each page inflates one layout holding
 * an inner RecyclerView and a page indicator, and ColorSectionController.populatePage fills it.
 * The number of pages and the option list for each page are read from the controller's flags
 * (groupByTag, combinedMode, useFallback) and lists on every call, together with this adapter's
 * customEnabled. So the controller's state has to be settled before the adapter is notified of
 * changes. The scrollPosition field is passed through to populatePage unchanged.
 */
package com.android.customization.model.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.widget.PageIndicator;
import com.welrovan.oreo.R;

import java.util.ArrayList;

public final class ColorPageAdapter extends RecyclerView.Adapter {
    public final ColorSectionController controller;
    /**
     * Only consulted when the controller's useFallback is set, to pick the single wallpaper-colors
     * page.
     */
    public boolean customEnabled;
    public final int pageCount;
    public int scrollPosition;

    public ColorPageAdapter(ColorSectionController controller2) {
        controller = controller2;
        // Default page count, used when no grouping, combined or fallback mode applies.
        pageCount = 2;
    }

    @Override
    public final int getItemCount() {
        ColorSectionController colorSectionController = controller;
        // One page per tag, e.g. three tags give three pages; combined and fallback modes collapse
        // to a single page.
        if (colorSectionController.groupByTag) {
            return colorSectionController.groupTags.size();
        }
        if (colorSectionController.combinedMode || colorSectionController.useFallback) {
            return 1;
        }
        return pageCount;
    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.color_pages_view;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) viewHolder;
        ArrayList<ColorOption> colorOptions;
        ColorSectionController colorSectionController = controller;
        // Tag grouping only applies here when customOptions is non-empty; otherwise the later
        // branches choose the list for this position.
        if (colorSectionController.groupByTag && !colorSectionController.customOptions.isEmpty()) {
            ColorSectionController.populatePage(colorSectionController, pageViewHolder.recyclerView, scrollPosition, position, (ArrayList) colorSectionController.groupOptions.get(colorSectionController.groupTags.get(position)), pageViewHolder.pageIndicator);
        } else if (colorSectionController.combinedMode) {
            // Builds a fresh list, custom options first and presets after, so the controller's own
            // lists are left untouched.
            ArrayList<ColorOption> arrayList = new ArrayList<>(colorSectionController.customOptions);
            arrayList.addAll(colorSectionController.presetOptions);
            ColorSectionController.populatePage(colorSectionController, pageViewHolder.recyclerView, scrollPosition, position, arrayList, pageViewHolder.pageIndicator);
        } else if (!colorSectionController.useFallback || !customEnabled) {
            // Page 0 holds the preset colors, page 1 the fallback colors
            switch (position) {
                case 0:
                    colorOptions = colorSectionController.presetOptions;
                    break;
                case 1:
                    colorOptions = colorSectionController.wallpaperOptions;
                    break;
                // Positions past the second page are left unpopulated.
                default:
                    return;
            }
            ColorSectionController.populatePage(colorSectionController, pageViewHolder.recyclerView, scrollPosition, position, colorOptions, pageViewHolder.pageIndicator);
        } else {
            // Reached only when useFallback and customEnabled are both set, where getItemCount
            // reports one page showing the wallpaper options.
            ColorSectionController.populatePage(colorSectionController, pageViewHolder.recyclerView, scrollPosition, position, colorSectionController.wallpaperOptions, pageViewHolder.pageIndicator);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is the layout id returned by getItemViewType, so it can be inflated
        // directly.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);
        PageViewHolder pageViewHolder = new PageViewHolder(inflate);
        pageViewHolder.recyclerView = (RecyclerView) inflate.findViewById(R.id.color_page_container);
        pageViewHolder.pageIndicator = (PageIndicator) inflate.findViewById(R.id.color_page_indicator);
        pageViewHolder.pageIndicator.setVisibility(View.VISIBLE);
        controller.getClass();
        // Labels the page and its inner list for accessibility so they can be identified
        // separately.
        inflate.setAccessibilityDelegate(new AccessibilityLabelDelegate("ColorSectionController_itemView"));
        pageViewHolder.recyclerView.setAccessibilityDelegate(new AccessibilityLabelDelegate("ColorSectionController_container"));
        return pageViewHolder;
    }
}
