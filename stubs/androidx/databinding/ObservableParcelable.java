/*
 * Stand-in for androidx.databinding.ObservableParcelable (data-binding runtime, served by no registry here): the
 * parcelable holder that the app's parcel creator rebuilds.
 */
package androidx.databinding;

import android.os.Parcel;
import android.os.Parcelable;

public class ObservableParcelable<T extends Parcelable> implements Parcelable {
    private final T mValue;

    public ObservableParcelable(T value) {
        mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mValue, flags);
    }
}
