/*
 * Carries one widget's provider string and its horizontal and vertical cell spans across a Parcel;
 * createFromParcel rebuilds an instance by reading the three fields in the same order that
 * writeToParcel writes them.
 */
package com.android.customization.picker.data.config;

import android.os.Parcel;
import android.os.Parcelable;

/** One widget of a launcher reset layout: its provider and its size in cells. */
public class WidgetConfig implements Parcelable {
    public static final Parcelable.Creator<WidgetConfig> CREATOR = new Parcelable.Creator<WidgetConfig>() {
        @Override
        public WidgetConfig createFromParcel(Parcel parcel) {
            // Fields are read in write order (provider, spanX, spanY); reordering either side
            // would shift every later value.
            WidgetConfig config = new WidgetConfig();
            config.provider = parcel.readString();
            config.spanX = parcel.readInt();
            config.spanY = parcel.readInt();
            return config;
        }

        @Override
        public WidgetConfig[] newArray(int size) {
            return new WidgetConfig[size];
        }
    };
    public String provider;
    public int spanX;
    public int spanY;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(provider);
        parcel.writeInt(spanX);
        parcel.writeInt(spanY);
    }
}
