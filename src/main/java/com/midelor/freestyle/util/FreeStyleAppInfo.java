package com.midelor.freestyle.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.midelor.compat.ComponentKey;

import app.databinding.core.ParcelCreator;

/** An app placed in a free-style layout: the launcher item's id and the app's component. */
public class FreeStyleAppInfo implements Parcelable {
    public static final Parcelable.Creator<FreeStyleAppInfo> CREATOR = new ParcelCreator(7);

    public int launcherId;
    public ComponentKey componentKey;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(launcherId);
        dest.writeParcelable(componentKey, flags);
    }
}
