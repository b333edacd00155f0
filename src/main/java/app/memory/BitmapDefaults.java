/*
 * Holds a constant flag and runs a platform version check when the class loads.
 */
package app.memory;

import android.graphics.Bitmap;
import android.os.Build;

import app.image2.BitmapConfigCompat;

public abstract class BitmapDefaults {
    public static final int defaultFlag;

    static {
        // defaultFlag is always 0, and on API level 26 or higher loading this class also calls
        // BitmapConfigCompat.getConfig once.
        defaultFlag = 0;
        if (Build.VERSION.SDK_INT >= 26) {
            Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;
            BitmapConfigCompat.getConfig();
        } else {
            Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            Bitmap.Config safeConfig = Bitmap.Config.HARDWARE;
        } else {
            Bitmap.Config safeConfig = Bitmap.Config.ARGB_8888;
        }
    }
}
