package app.drawable.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class TypedDrawableResource extends DrawableResource {

    /**
     * 0 means a plain drawable. Any other value is handled as a GifDrawable, and the
     * casts throw if it is not one.
     */
    public final int type;

    public TypedDrawableResource(Drawable drawable, int type) {
        super(drawable);
        this.type = type;
    }

    private final void noop() {}

    @Override
    public final int getSize() {
        Drawable drawable;
        switch (type) {
            case 0:
                drawable = this.drawable;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // This counts 4 bytes per pixel, so 100 × 50 gives 20000. max keeps the size at
                // least 1 when a drawable reports -1 or 0 for no intrinsic size.
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
            default:
                // The decoder's buffers plus the first frame; must not run after recycle().
                return ((GifDrawable)this.drawable).getSize();
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (type) {
            case 0:
                return this.drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override
    public void initialize() {
        switch (type) {
            // Only type 1 takes this path. Other non-zero types reach the superclass, which finds
            // the GIF through instanceof.
            case 1:
                Bitmap firstFrame = ((GifDrawable)this.drawable).getFirstFrame();
                firstFrame.prepareToDraw();
                break;
            default:
                super.initialize();
                break;
        }
    }

    @Override
    public final void recycle() {
        switch (type) {
            case 0:
                break;
            default:
                GifDrawable gifDrawable = (GifDrawable)this.drawable;
                gifDrawable.stop();
                // Marks the drawable recycled and clears its frame loader: the frame targets are
                // cleared from the request manager and every buffer goes back to its pool.
                gifDrawable.recycle();
                break;
        }
    }
}
