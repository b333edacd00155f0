package imagetarget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that takes the loaded picture at its original size and hands it to
 * onResourceReady(Object) (a Drawable).
 */
public abstract class BaseLoadTarget extends CustomTarget<Drawable> {
    /** sizeHint 0: the picture's own size. */
    public BaseLoadTarget(int sizeHint) {
        super();
    }

    public abstract void onResourceReady(Object resource);

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        onResourceReady((Object) resource);
    }
}
