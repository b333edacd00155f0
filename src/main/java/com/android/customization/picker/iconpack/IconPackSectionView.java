package com.android.customization.picker.iconpack;

import android.content.Context;
import android.util.AttributeSet;

import com.android.wallpaper.picker.SectionView;

/** Root view of the icon pack section (layout icon_pack_section_2_view). */
public final class IconPackSectionView extends SectionView {
    public IconPackSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
