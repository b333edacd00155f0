/*
 * Stand-in for androidx.databinding.ObservableByte (data-binding runtime, served by no registry here): the parcelable
 * byte holder that the app's parcel creator rebuilds.
 */
package androidx.databinding;

import android.os.Parcel;
import android.os.Parcelable;

public class ObservableByte implements Parcelable {
    private final byte mValue;

    public ObservableByte(byte value) {
        mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mValue);
    }
}
