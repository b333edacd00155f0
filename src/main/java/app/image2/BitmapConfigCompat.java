package app.image2;

import android.graphics.Bitmap;
import android.os.Build;

/** The bitmap config decoded images default to: hardware bitmaps where the platform has them. */
public final class BitmapConfigCompat {
    private BitmapConfigCompat() {
    }

    public static Bitmap.Config getConfig() {
        return Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
    }
}
