/*
 * Builds the preset colour options from two resource arrays, names and seed colours, paired by
 * position. Each option stores its seed as six hex digits under KEY_SYSTEM_PALETTE, with the
 * tonal-spot style and its index. Its preview shows the seed next to the seed mixed halfway with
 * white.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.content.res.TypedArray;

import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.HashMap;

import style.ColorOptionStyle;

/**
 * The colour options offered by the colour section: the preset seed colours
 * (R.array.color_preset_names / color_preset_seeds, each shown with its light and dark shade).
 */
public final class ColorOptionsProvider {
    public static final String KEY_SYSTEM_PALETTE = "android.theme.customization.system_palette";
    public final Context context;
    public final String packageName;

    public ColorOptionsProvider(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public ArrayList<ColorOption> fetch() {
        ArrayList<ColorOption> options = new ArrayList<>();
        String[] names = context.getResources().getStringArray(R.array.color_preset_names);
        TypedArray seeds = context.getResources().obtainTypedArray(R.array.color_preset_seeds);
        // The loop stops at the shorter array, so extra entries in the longer one are ignored.
        for (int i = 0; i < names.length && i < seeds.length(); i++) {
            int seed = seeds.getColor(i, 0);
            HashMap map = new HashMap();
            // Alpha is masked off, so the seed 0xFF3366CC is stored as "3366CC".
            map.put(KEY_SYSTEM_PALETTE, String.format("%06X", seed & 0xFFFFFF));
            options.add(new PresetColorOption(names[i], map, ColorOptionStyle.TONAL_SPOT, i,
                    new ColorPreviewInfo(seed, mix(seed, 0xFFFFFFFF))));
        }
        // The TypedArray is recycled once the loop is done, so seeds must not be read after this.
        seeds.recycle();
        return options;
    }

    /** Half way between two colours. */
    private static int mix(int a, int b) {
        int r = (((a >> 16) & 0xFF) + ((b >> 16) & 0xFF)) / 2;
        int g = (((a >> 8) & 0xFF) + ((b >> 8) & 0xFF)) / 2;
        int bl = ((a & 0xFF) + (b & 0xFF)) / 2;
        // Each channel is averaged with integer division and alpha is forced opaque. Mixing
        // 0xFF3366CC with white gives 0xFF99B2E5, since (0x33+0xFF)/2 is 0x99, (0x66+0xFF)/2 is
        // 0xB2 and (0xCC+0xFF)/2 is 0xE5.
        return 0xFF000000 | (r << 16) | (g << 8) | bl;
    }
}
