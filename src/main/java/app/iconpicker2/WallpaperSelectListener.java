/*
 * Reacts when the user picks an icon color option on the icon picker page. It records the previous
 * selection's position, makes the new option current and previews a matching recommended wallpaper
 * when one exists. It then hands the option to the option manager with an OptionApplyCallback that
 * carries the previous position.
 */
package app.iconpicker2;

import android.net.Uri;

import option.IconOption;
import app.theme.options.OptionListener;
import app.theme.options.OptionsPresenter;
import app.wallpaper.picker.WallpaperRecommendSectionPresenter;

import com.android.wallpaper.model.NetworkWallpaperInfo;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperSelectListener implements OptionListener {
    public final OptionsPresenter adapter;
    public final IconPickerPageHolder section;

    public WallpaperSelectListener(IconPickerPageHolder wallpaperSection, OptionsPresenter optionsPresenter) {
        this.section = wallpaperSection;
        this.adapter = optionsPresenter;
    }

    @Override
    public final void onOptionChanged(IconOption option) {
        int indexOf;
        IconPickerPageHolder wallpaperSection = this.section;
        wallpaperSection.getClass();
        IconColorOption wallpaperOption = (IconColorOption) option;
        IconColorOption previousOption = wallpaperSection.selectedOption;
        // The previous position is 0 when nothing was selected or when the previous option is a
        // NoneIconOption. Otherwise it is the index of that option's bean in items.
        if (previousOption != null) {
            indexOf = wallpaperSection.items.indexOf(previousOption.colorOptionBean);
        } else {
            indexOf = 0;
        }
        if (wallpaperSection.selectedOption instanceof NoneIconOption) {
            indexOf = 0;
        }
        int previousPosition = indexOf;
        wallpaperSection.selectedOption = wallpaperOption;
        HashMap hashMap = wallpaperSection.groups;
        // The first group found among these three keys is used, checked in this order.
        ArrayList arrayList = (ArrayList) hashMap.get("Wallpaper");
        if (arrayList == null) {
            arrayList = (ArrayList) hashMap.get("AI generate");
        }
        if (arrayList == null) {
            arrayList = (ArrayList) hashMap.get("Color & Shape");
        }
        ArrayList arrayList2 = arrayList;
        if (arrayList2 != null) {
            int indexOf2 = arrayList2.indexOf(wallpaperOption);
            // The category list is offset by one against the recommended wallpapers
            int wallpaperIndex = indexOf2 - 1;
            if (arrayList2.contains(wallpaperOption)) {
                WallpaperRecommendSectionPresenter wallpaperRecommendSectionPresenter = wallpaperSection.recommendPresenter;
                if (wallpaperRecommendSectionPresenter != null) {
                    ArrayList arrayList3 = WallpaperRecommendSectionPresenter.internalWallpaperIcons;
                    // Indexes outside the recommended list leave the current wallpaper preview
                    // unchanged.
                    if (wallpaperIndex < arrayList3.size() && wallpaperIndex >= 0) {
                        NetworkWallpaperInfo networkWallpaperInfo = new NetworkWallpaperInfo((Uri) arrayList3.get(wallpaperIndex));
                        wallpaperRecommendSectionPresenter.selectedWallpaper = networkWallpaperInfo;
                        wallpaperRecommendSectionPresenter.loadPreview(networkWallpaperInfo);
                    }
                }
            }
        }
        // The callback receives previousPosition so that the old tile can be redrawn once the
        // apply completes.
        wallpaperSection.optionManager.applyOption(wallpaperOption, new OptionApplyCallback(wallpaperSection, wallpaperOption, this.adapter, previousPosition));
    }
}
