/*
 * Color option built from preset colors, never marked current, whose thumbnail tiles alternate
 * between the two colors in its ColorPreviewInfo. Its source is always reported as "preset", and
 * its content description comes from the base class.
 */
package com.android.customization.model.color;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.welrovan.oreo.R;

import java.util.HashMap;

import style.ColorOptionStyle;

public class PresetColorOption extends ColorOption {
    public final ColorPreviewInfo previewInfo;

    public PresetColorOption(String sourceName, HashMap colorMap, ColorOptionStyle colorOptionStyle, int position, ColorPreviewInfo previewInfo2) {
        super(sourceName, colorMap, false, colorOptionStyle, position);
        previewInfo = previewInfo2;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.color_option;
    }

    @Override
    public void bindThumbnailTile(View view) {
        Resources resources = view.getContext().getResources();
        previewInfo.getClass();
        int i = resources.getConfiguration().uiMode;
        previewInfo.getClass();
        int i2 = resources.getConfiguration().uiMode;
        // Activated (selected) tiles use a different padding dimension, so the same view must be
        // rebound when its activation changes.
        int dimensionPixelSize = resources.getDimensionPixelSize(view.isActivated() ? R.dimen.color_seed_option_tile_padding_selected : R.dimen.color_seed_option_tile_padding);
        // Preview tiles alternate between the two preset colors
        for (int i3 = 0; i3 < mPreviewColorIds.length; i3++) {
            ImageView imageView = view.findViewById(mPreviewColorIds[i3]);
            // Even tile indexes take evenColor and odd ones oddColor, so four tiles read even,
            // odd, even, odd; SRC_IN tints only the drawable's opaque pixels.
            imageView.getDrawable().setColorFilter(i3 % 2 == 0 ? previewInfo.evenColor : previewInfo.oddColor, PorterDuff.Mode.SRC_IN);
            imageView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        }
        view.setContentDescription(getContentDescription(view.getContext()));
        ImageView imageView2 = view.findViewById(R.id.color_preview_empty);
        if (imageView2 != null) {
            // 8 is View.GONE, hiding the empty-state image when the layout contains one.
            imageView2.setVisibility(8);
        }
    }

    @Override
    public final PreviewInfo getPreviewInfo() {
        return previewInfo;
    }

    @Override
    public final String getSource() {
        return "preset";
    }
}
