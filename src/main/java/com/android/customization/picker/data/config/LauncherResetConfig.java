/*
 * Holds one reset layout immutably and writes it to a Parcel in a fixed order: widget count, each
 * widget's own fields, gravity name, keepIcons, columns, time. Anything reading it back must use
 * the same order. Only writing is shown here; the CREATOR is built by ParcelCreator.
 */
package com.android.customization.picker.data.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.databinding.core.ParcelCreator;

/** A launcher reset layout: its widgets, their placement, whether icons are kept, columns, time. */
public class LauncherResetConfig implements Parcelable {
    public static final Parcelable.Creator<LauncherResetConfig> CREATOR = new ParcelCreator(8);
    public final ArrayList<WidgetConfig> widgetConfigs;
    public final LayoutGravity gravity;
    public final boolean keepIcons;
    public final int columns;
    public final long time;

    public LauncherResetConfig(ArrayList<WidgetConfig> widgetConfigs, LayoutGravity gravity, boolean keepIcons, int columns, long time) {
        this.widgetConfigs = widgetConfigs;
        this.gravity = gravity;
        this.keepIcons = keepIcons;
        this.columns = columns;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The count comes first, so a reader knows how many widget records follow. widgetConfigs
        // must not be null here.
        parcel.writeInt(widgetConfigs.size());
        for (WidgetConfig config : widgetConfigs) {
            config.writeToParcel(parcel, flags);
        }
        // The gravity is written by name rather than ordinal, so reordering LayoutGravity's
        // constants does not change what is written. gravity must not be null.
        parcel.writeString(gravity.name());
        // The boolean is written as an int, 1 or 0.
        parcel.writeInt(keepIcons ? 1 : 0);
        parcel.writeInt(columns);
        parcel.writeLong(time);
    }
}
