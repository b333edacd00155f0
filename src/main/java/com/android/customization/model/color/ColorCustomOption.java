/*
 * Holds a custom icon colour option: its background and foreground colour layers, a tag, and child
 * options. bindThumbnailTile tints the four preview tiles with the first colour of each layer,
 * backgrounds first, and reuses colours when there are fewer than four. getPreviewInfo takes the
 * first background colour and the first foreground colour. The source is reported as "custom", and
 * ColorOption.isActive compares it with the stored source.
 */
package com.android.customization.model.color;

import android.view.View;
import android.widget.ImageView;

import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import style.ColorOptionStyle;

/**
 * A colour option of an icon colour pack (icon_color_adapter.json): the colour layers of the icon
 * foreground and background, its tag (group name in the colour section) and the child options
 * made from it.
 */
public class ColorCustomOption extends ColorOption {
    /** One colour layer: its colours (ARGB). */
    public static class ColorLayer {
        public ArrayList<Integer> colors = new ArrayList<>();
    }

    public String tag;
    public ArrayList<ColorLayer> foregroundColors = new ArrayList<>();
    public ArrayList<ColorLayer> backgroundColors = new ArrayList<>();
    /**
     * setColorOptionsChilds replaces the whole list, and the getter returns this same list object.
     */
    public List<ColorCustomOption> colorOptionsChilds = new ArrayList<>();

    public ColorCustomOption(String title, HashMap colorMap, ColorOptionStyle style, int index) {
        // These options always pass isDefault as false.
        super(title, colorMap, false, style, index);
    }

    public String getTag() {
        return tag;
    }

    public ArrayList<ColorLayer> getForegroundColors() {
        return foregroundColors;
    }

    public ArrayList<ColorLayer> getBackgroundColors() {
        return backgroundColors;
    }

    public List<ColorCustomOption> getColorOptionsChilds() {
        return colorOptionsChilds;
    }

    public void setColorOptionsChilds(List<ColorCustomOption> colorOptionsChilds) {
        this.colorOptionsChilds = colorOptionsChilds;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.color_option;
    }

    /** Tints the tiles with the first colour of each background then foreground layer. */
    @Override
    public void bindThumbnailTile(View view) {
        ArrayList<Integer> colors = new ArrayList<>();
        for (ColorLayer layer : backgroundColors) {
            if (!layer.colors.isEmpty()) colors.add(layer.colors.get(0));
        }
        for (ColorLayer layer : foregroundColors) {
            if (!layer.colors.isEmpty()) colors.add(layer.colors.get(0));
        }
        // With two colours [B, F], i % size gives the tiles B, F, B, F.
        for (int i = 0; i < mPreviewColorIds.length; i++) {
            ImageView imageView = view.findViewById(mPreviewColorIds[i]);
            // A tile with no drawable is left untinted, and an option with no colours at all tints
            // nothing.
            if (imageView != null && imageView.getDrawable() != null && !colors.isEmpty()) {
                imageView.getDrawable().setColorFilter(colors.get(i % colors.size()), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }
        view.setContentDescription(title);
    }

    @Override
    public PreviewInfo getPreviewInfo() {
        // The first colour is 0 when there is no background colour. The second falls back to the
        // first, so an option with no foreground colour previews one colour twice.
        int first = !backgroundColors.isEmpty() && !backgroundColors.get(0).colors.isEmpty() ? backgroundColors.get(0).colors.get(0) : 0;
        int second = !foregroundColors.isEmpty() && !foregroundColors.get(0).colors.isEmpty() ? foregroundColors.get(0).colors.get(0) : first;
        return new ColorPreviewInfo(first, second);
    }

    @Override
    public String getSource() {
        return "custom";
    }
}
