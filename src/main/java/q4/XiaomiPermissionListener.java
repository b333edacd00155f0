package q4;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import image.resource.ObjectResource;

/** Hands a drawable that a loader produced on as the decoded resource (Drawable to Drawable). */
public final class XiaomiPermissionListener implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public boolean handles(Drawable source, Options options) {
        return true;
    }

    @Override
    public Resource<Drawable> decode(Drawable source, int width, int height, Options options) {
        return new ObjectResource(source);
    }
}
