package q4;

import android.content.res.Resources;

/** An image in a package's resources (raw, drawable or mipmap), loaded as a stream by Glide. */
public final class ResourceModel {
    public final Resources resources;
    public final int resId;

    public ResourceModel(Resources resources, int resId) {
        this.resources = resources;
        this.resId = resId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceModel && ((ResourceModel) o).resources == resources && ((ResourceModel) o).resId == resId;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(resources) * 31 + resId;
    }
}
