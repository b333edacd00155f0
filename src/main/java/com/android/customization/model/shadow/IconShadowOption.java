/*
 * Carries no data: writeToParcel writes nothing and the Parcel constructor reads nothing, so an
 * instance round-trips through a Parcel empty.
 */
package com.android.customization.model.shadow;

import android.os.Parcel;
import android.os.Parcelable;

import app.databinding.core.ParcelCreator;

/** The icon shadow part of an icon colour option (icon_color_adapter.json "icon_shadow"). */
public class IconShadowOption implements Parcelable {
    public static final Parcelable.Creator<IconShadowOption> CREATOR = new ParcelCreator(1);

    public IconShadowOption() {
    }

    public IconShadowOption(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
