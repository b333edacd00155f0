package image.resource;

import com.bumptech.glide.e_2;

import app.fileops.ImageTransform;

import java.security.MessageDigest;

import load.LoadedResource;

/**
 * Returns the input unchanged for any output size.
 */
public final class IdentityTransform implements ImageTransform {
    public static final IdentityTransform IDENTITY = new IdentityTransform();

    @Override
    public final LoadedResource transform(e_2 context, LoadedResource resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds nothing to the digest, so the cache key is the same as without this transform.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
