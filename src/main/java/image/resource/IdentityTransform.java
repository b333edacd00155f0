/*
 * Glide Transformation that returns the given resource unchanged at any target size. IDENTITY is a
 * shared instance, and updateDiskCacheKey writes nothing, so it adds nothing to cache keys.
 */
package image.resource;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransform implements Transformation {
    public static final IdentityTransform IDENTITY = new IdentityTransform();

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
