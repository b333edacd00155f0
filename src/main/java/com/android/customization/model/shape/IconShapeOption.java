package com.android.customization.model.shape;

import android.os.Parcel;
import android.os.Parcelable;

import app.databinding.core.ParcelCreator;

/**
 * One icon shape of the shape section: its title, the shape name stored in the launcher settings
 * (several chosen shapes are joined with ";") and its preview drawable.
 */
public class IconShapeOption implements Parcelable {
    public static final Parcelable.Creator<IconShapeOption> CREATOR = new ParcelCreator(2);
    public String title;
    public String shapeString;
    public int drawableId;

    public IconShapeOption(String title, String shapeString, int drawableId) {
        this.title = title;
        this.shapeString = shapeString;
        this.drawableId = drawableId;
    }

    public IconShapeOption(Parcel parcel) {
        this.title = parcel.readString();
        this.shapeString = parcel.readString();
        this.drawableId = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(shapeString);
        parcel.writeInt(drawableId);
    }
}
