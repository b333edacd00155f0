/*
 * Adapts a Glide resource holding a Bitmap into one that yields BitmapDrawable objects. Size,
 * initialization and recycling are all delegated to the wrapped resource.
 */
package app.image2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import util.ThemeUtils;

/**
 * A resource for obtaining a BitmapDrawable from a Bitmap.
 */
public final class BitmapDrawableResource implements Resource, Initializable {
    public final Resources resources;
    public final Resource bitmapResource;

    public BitmapDrawableResource(Resources resources, Resource bitmapResource) {
        ThemeUtils.checkNotNull(resources, "Argument must not be null");
        this.resources = resources;
        ThemeUtils.checkNotNull(bitmapResource, "Argument must not be null");
        this.bitmapResource = bitmapResource;
    }

    @Override
    public final int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public final Class getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public final Object get() {
        // Each call builds a new BitmapDrawable around the wrapped resource's Bitmap; the cast
        // throws ClassCastException if that resource holds anything else.
        return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
    }

    @Override
    public final void initialize() {
        // Forwarded only when the wrapped resource supports initialization; otherwise nothing
        // happens.
        if (bitmapResource instanceof Initializable) {
            ((Initializable) bitmapResource).initialize();
        }
    }

    @Override
    public final void recycle() {
        // Only the wrapped resource is recycled; this wrapper holds nothing else to release.
        bitmapResource.recycle();
    }
}
