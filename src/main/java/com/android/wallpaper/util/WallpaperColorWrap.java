/*
 * Flattens wallpaper colours into a Parcel: the count and packed ARGB ints of the main colours,
 * then the count and key-value pairs of the secondary colour map, then the colorHints int.
 */
package com.android.wallpaper.util;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

import app.databinding.core.ParcelCreator;

/** Wallpaper colours as parcelled: main colours (as Color or plain ints), secondary colours, hints. */
public class WallpaperColorWrap implements Parcelable {
    public static final Parcelable.Creator<WallpaperColorWrap> CREATOR = new ParcelCreator(14);
    public ArrayList<Color> mainColors = new ArrayList<>();
    public ArrayList<Integer> secondColors = new ArrayList<>();
    public HashMap<Integer, Integer> secondaryColors = new HashMap<>();
    public int colorHints;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mainColors.size());
        for (Color color : mainColors) {
            // toArgb packs each Color into one sRGB int, so a reader gets plain ints back, not
            // Color objects.
            parcel.writeInt(color.toArgb());
        }
        parcel.writeInt(secondaryColors.size());
        // Pairs are written in HashMap iteration order, so a reader must rebuild a map rather than
        // rely on their order.
        for (Integer key : secondaryColors.keySet()) {
            parcel.writeInt(key);
            parcel.writeInt(secondaryColors.get(key));
        }
        parcel.writeInt(colorHints);
    }
}
