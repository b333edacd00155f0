/*
 * Stand-in for androidx.databinding.ObservableFloat (data-binding runtime, served by no registry here): the parcelable
 * float holder that the app's parcel creator rebuilds.
 */
package androidx.databinding;

import android.os.Parcel;
import android.os.Parcelable;

public class ObservableFloat implements Parcelable {
    private final float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(mValue);
    }
}
