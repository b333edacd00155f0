package app.drawable.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import arraypool.ArrayRecycler;

import bitmappool.BitmapRecycler;

import com.bumptech.glide.RequestManager;

import decoder.FrameDecoder;

import gif.FrameLoader;
import gif.FrameTarget;
import gif.GifAnimationDrawable;

public final class TypedDrawableResource extends DrawableResource {

    /**
     * 0 means a plain drawable. Any other value is handled as a GifAnimationDrawable, and the
     * casts throw if it is not one.
     */
    public final int type;

    public TypedDrawableResource(Drawable drawable, int type) {
        super(drawable);
        this.type = type;
    }

    private final void noop() {}

    @Override
    public final int getByteSize() {
        Drawable drawable;
        switch (type) {
            case 0:
                drawable = this.drawable;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // This counts 4 bytes per pixel, so 100 × 50 gives 20000. max keeps the size at
                // least 1 when a drawable reports -1 or 0 for no intrinsic size.
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
            default:
                FrameLoader frameLoader = ((GifAnimationDrawable)this.drawable).state.frameLoader;
                FrameDecoder decoder = frameLoader.decoder;
                // Scratch pixels are ints at 4 bytes each, plus the raw and block bytes and the
                // first frame. recycle() sets rawData to null, so this must not run afterwards.
                return decoder.scratchPixels.length * 4 + (decoder.rawData.limit() + decoder.blockData.length) + frameLoader.firstFrameSize;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (type) {
            case 0:
                return this.drawable.getClass();
            default:
                return GifAnimationDrawable.class;
        }
    }

    @Override
    public void initialize() {
        switch (type) {
            // Only type 1 takes this path. Other non-zero types reach the superclass, which finds
            // the GIF through instanceof.
            case 1:
                Bitmap firstFrame = ((GifAnimationDrawable)this.drawable).state.frameLoader.firstFrame;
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
                GifAnimationDrawable gifDrawable = (GifAnimationDrawable)this.drawable;
                gifDrawable.stop();
                gifDrawable.recycled = true;
                FrameLoader frameLoader = gifDrawable.state.frameLoader;
                frameLoader.callbacks.clear();
                // The frame goes back to the pool once and is then cleared, so a second recycle
                // does not put the same bitmap back.
                Bitmap firstFrame = frameLoader.firstFrame;
                if (firstFrame != null) {
                    frameLoader.bitmapPool.put(firstFrame);
                    frameLoader.firstFrame = null;
                }

                frameLoader.running = false;
                FrameTarget target = frameLoader.currentFrameTarget;
                RequestManager requestManager = frameLoader.requestManager;
                // Each of the three frame targets is cleared from the request manager and dropped,
                // which cancels its pending frame load.
                if (target != null) {
                    requestManager.clear(target);
                    frameLoader.currentFrameTarget = null;
                }

                target = frameLoader.nextFrameTarget;
                if (target != null) {
                    requestManager.clear(target);
                    frameLoader.nextFrameTarget = null;
                }

                target = frameLoader.pendingFrameTarget;
                if (target != null) {
                    requestManager.clear(target);
                    frameLoader.pendingFrameTarget = null;
                }

                FrameDecoder decoder = frameLoader.decoder;
                decoder.currentHeader = null;
                byte[] blockData = decoder.blockData;
                androidx.appcompat.app.d_2 bitmapProvider = decoder.bitmapProvider;
                ArrayRecycler arrayRecycler;
                // Arrays go back to the array pool only when the provider has one; otherwise they
                // are left to garbage collection.
                if (blockData != null) {
                    arrayRecycler = (ArrayRecycler) bitmapProvider.b;
                    if (arrayRecycler != null) {
                        arrayRecycler.release(blockData);
                    }
                }

                int[] scratchPixels = decoder.scratchPixels;
                if (scratchPixels != null) {
                    arrayRecycler = (ArrayRecycler) bitmapProvider.b;
                    if (arrayRecycler != null) {
                        arrayRecycler.release(scratchPixels);
                    }
                }

                Bitmap previousFrame = decoder.previousFrame;
                if (previousFrame != null) {
                    ((BitmapRecycler) bitmapProvider.a).put(previousFrame);
                }

                decoder.previousFrame = null;
                decoder.rawData = null;
                decoder.currentFrame = null;
                byte[] pixelData = decoder.pixelData;
                if (pixelData != null) {
                    arrayRecycler = (ArrayRecycler) bitmapProvider.b;
                    if (arrayRecycler != null) {
                        arrayRecycler.release(pixelData);
                    }
                }

                // This marks the loader finished after every buffer has been handed back.
                frameLoader.cleared = true;
                break;
        }
    }
}
