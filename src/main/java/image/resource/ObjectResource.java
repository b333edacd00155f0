/*
 * Wraps any non-null object as a Glide Resource. get returns the object, the size is always
 * reported as 1, and recycle does nothing, so no memory is counted or freed.
 */
package image.resource;

import com.bumptech.glide.load.engine.Resource;

import util.ThemeUtils;

public class ObjectResource implements Resource {
    public final Object value;

    public ObjectResource(Object data) {
        ThemeUtils.checkNotNull(data, "Argument must not be null");
        this.value = data;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Class getResourceClass() {
        return value.getClass();
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final void recycle() {
    }
}
