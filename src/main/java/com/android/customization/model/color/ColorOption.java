package com.android.customization.model.color;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welrovan.oreo.R;

import java.util.HashMap;
import java.util.Map;

import app.callbacks.ShapeSaver;
import option.IconOption;
import style.ColorOptionStyle;

/**
 * A system colour choice: its settings (key -> value, as stored in the colour setting), the
 * palette style, and its position in its list. Active when the manager's current settings hold
 * all of its values.
 */
public abstract class ColorOption implements IconOption {
    /** The four tile images a colour tile tints. */
    public final int[] mPreviewColorIds = {R.id.color_preview_0, R.id.color_preview_1, R.id.color_preview_2, R.id.color_preview_3};
    public String title;
    public HashMap colorMap;
    public boolean isDefault;
    public ColorOptionStyle style;
    public int index;

    public ColorOption(String title, HashMap colorMap, boolean isDefault, ColorOptionStyle style, int index) {
        this.title = title;
        this.colorMap = colorMap;
        this.isDefault = isDefault;
        this.style = style;
        this.index = index;
    }

    public abstract PreviewInfo getPreviewInfo();

    /** "preset", "home_wallpaper", "lock_wallpaper" or "custom". */
    public abstract String getSource();

    public CharSequence getContentDescription(Context context) {
        return title != null ? title : context.getString(R.string.wallpaper_color_title);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isActive(ShapeSaver manager) {
        if (!(manager instanceof ColorCustomizationManager) || colorMap == null) {
            return false;
        }
        Map current = ((ColorCustomizationManager) manager).getCurrentSettings();
        for (Object key : colorMap.keySet()) {
            if (!TextUtils.equals(String.valueOf(colorMap.get(key)), String.valueOf(current.get(key)))) {
                return false;
            }
        }
        return !colorMap.isEmpty() && TextUtils.equals(getSource(), String.valueOf(current.get(ColorCustomizationManager.KEY_SOURCE)));
    }
}
