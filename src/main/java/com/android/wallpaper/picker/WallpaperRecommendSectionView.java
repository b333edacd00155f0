/*
 * Section view whose height is computed from its width so that one row of four entries fits, each
 * entry as tall as its width times a ratio from ThemeHelper.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.ThemeHelper;

import com.welrovan.oreo.R;

public class WallpaperRecommendSectionView extends SectionView {
    public WallpaperRecommendSectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView view = (RecyclerView) findViewById(R.id.internal_wallpaper_rv);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        float densityScale = ThemeHelper.getInstance().getRatio(getContext());
        // Four entries share the row, separated by three paddings
        int itemWidth = (int) (View.MeasureSpec.getSize(i) - getResources().getDimension(R.dimen.wallpaper_section_horizontal_padding) - getResources().getDimension(R.dimen.wallpaper_picker_entry_drawable_padding) * 3.0f) / 4;
        // Example: width 1080, horizontal padding 48 and entry padding 16 give (1080 − 48 − 48) /
        // 4 = 246 per entry; a ratio of 2.0 makes it 492 tall, then the paddings, 12 and the
        // vertical margin are added. 1073741824 is MeasureSpec.EXACTLY, so the incoming height
        // spec is ignored.
        float itemHeight = (int) (itemWidth * densityScale);
        float contentHeight = getResources().getDimension(R.dimen.section_bottom_padding) + itemHeight;
        float totalHeight = getResources().getDimension(R.dimen.section_top_padding) + contentHeight + 12.0f;
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec((int) (getResources().getDimension(R.dimen.wallpaper_picker_entry_margin_vertical) + totalHeight), 1073741824));
    }
}
