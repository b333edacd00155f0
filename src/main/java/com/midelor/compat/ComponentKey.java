/*
 * Pairs a ComponentName with a UserHandle so the pair can serve as a map or set key and pass
 * through a Parcel. equals and hashCode both use the two fields, and the parcel side writes and
 * reads them in one fixed order.
 */
package com.midelor.compat;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import java.util.Objects;

/** An app's launcher activity for one user profile. */
public final class ComponentKey implements Parcelable {
    public final ComponentName componentName;
    public final UserHandle user;

    public ComponentKey(ComponentName componentName, UserHandle user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        // The user is compared with Objects.equals, so a null user matches only another null user,
        // while the component is compared directly.
        return componentName.equals(other.componentName) && Objects.equals(user, other.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(componentName, user);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(componentName, flags);
        dest.writeParcelable(user, flags);
    }

    public static final Creator<ComponentKey> CREATOR = new Creator<ComponentKey>() {
        @Override
        public ComponentKey createFromParcel(Parcel in) {
            // The fields are read in the order writeToParcel wrote them, component first and then
            // user; changing the order on one side alone would mix up the two values.
            return new ComponentKey(in.readParcelable(ComponentName.class.getClassLoader()),
                    in.readParcelable(UserHandle.class.getClassLoader()));
        }

        @Override
        public ComponentKey[] newArray(int size) {
            return new ComponentKey[size];
        }
    };
}
