package options;

import android.graphics.Bitmap;

import java.util.function.Predicate;

/** Which decoded images may still be shown. */
public final class ImageOptions {
    /** A bitmap that exists and has not been recycled. */
    public static final Predicate<Bitmap> predicate = bitmap -> bitmap != null && !bitmap.isRecycled();

    private ImageOptions() {
    }
}
