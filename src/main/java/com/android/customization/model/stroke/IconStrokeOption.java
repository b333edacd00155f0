package com.android.customization.model.stroke;

import android.os.Parcel;
import android.os.Parcelable;

import app.databinding.core.ParcelCreator;

/**
 * The icon stroke choice, stored as JSON in the launcher settings (icon_stroke_name): whether icons
 * get a stroke, its colour (ARGB), or a colour fitted to each icon.
 */
public class IconStrokeOption implements Parcelable {
    public static final Parcelable.Creator<IconStrokeOption> CREATOR = new ParcelCreator(6);
    public boolean strokeShape;
    public int strokeColor;
    public boolean autoFitColor;

    public IconStrokeOption() {
    }

    public IconStrokeOption(Parcel parcel) {
        this.strokeShape = parcel.readByte() != 0;
        this.strokeColor = parcel.readInt();
        this.autoFitColor = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (strokeShape ? 1 : 0));
        parcel.writeInt(strokeColor);
        parcel.writeByte((byte) (autoFitColor ? 1 : 0));
    }
}
