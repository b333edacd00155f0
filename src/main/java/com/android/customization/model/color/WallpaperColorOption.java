/*
 * Color option built from serialized wallpaper colors, with its source string and current flag
 * chosen by the caller and no source name. Its preview palette is an int array held in an
 * ObjectHolder, which bindThumbnailTile tints each preview tile from. Every such option is
 * described by the same fixed wallpaper-color title rather than by its colors.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import app.holder2.ObjectHolder;

import com.welrovan.oreo.R;

import java.util.HashMap;

import style.ColorOptionStyle;

public final class WallpaperColorOption extends ColorOption {
    public final String source;
    /**
     * Its value must be an int array, since thumbnail binding casts it to int[].
     */
    public final ObjectHolder previewInfo;

    public WallpaperColorOption(HashMap serializedColorStrings, boolean isCurrent, String source2, ColorOptionStyle colorOptionStyle, int position, ObjectHolder previewInfo2) {
        super(null, serializedColorStrings, isCurrent, colorOptionStyle, position);
        source = source2;
        previewInfo = previewInfo2;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.color_option;
    }

    @Override
    public final PreviewInfo getPreviewInfo() {
        return previewInfo;
    }

    @Override
    public final void bindThumbnailTile(View view) {
        Resources resources = view.getContext().getResources();
        previewInfo.getClass();
        int i = resources.getConfiguration().uiMode;
        // Selected tiles get the larger selected padding.
        int dimensionPixelSize = resources.getDimensionPixelSize(view.isActivated() ? R.dimen.color_seed_option_tile_padding_selected : R.dimen.color_seed_option_tile_padding);
        for (int i2 = 0; i2 < mPreviewColorIds.length; i2++) {
            ImageView imageView = view.findViewById(mPreviewColorIds[i2]);
            // With custom colors enabled the tiles use palette entries 0, 3 and 2
            if (view.getContext().getResources().getBoolean(R.bool.load_custom_color)) {
                if (i2 == 0) {
                    imageView.getDrawable().setColorFilter(((int[]) previewInfo.value)[0], PorterDuff.Mode.SRC_IN);
                } else if (i2 == 1) {
                    imageView.getDrawable().setColorFilter(((int[]) previewInfo.value)[3], PorterDuff.Mode.SRC_IN);
                } else {
                    imageView.getDrawable().setColorFilter(((int[]) previewInfo.value)[2], PorterDuff.Mode.SRC_IN);
                }
            } else {
                // Tile i takes palette entry i, so the array needs at least as many entries as
                // there are preview tiles.
                imageView.getDrawable().setColorFilter(((int[]) previewInfo.value)[i2], PorterDuff.Mode.SRC_IN);
            }
            imageView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        }
        ImageView imageView = view.findViewById(R.id.color_preview_empty);
        if (imageView != null) {
            // 8 is View.GONE, hiding the empty-state image when present.
            imageView.setVisibility(8);
        }
        view.setContentDescription(view.getContext().getString(R.string.wallpaper_color_title));
    }

    @Override
    public final CharSequence getContentDescription(Context context) {
        // Same fixed title used by bindThumbnailTile, independent of the actual colors.
        return context.getString(R.string.wallpaper_color_title);
    }

    @Override
    public final String getSource() {
        return source;
    }
}
