package q4;

import android.app.Activity;
import android.widget.ImageView;

/** An asset that can be shown in a preview ImageView. */
public abstract class WallpaperAsset extends Asset {
    /**
     * Loads the image into imageView, showing placeholderColor until it is there; onLoaded runs
     * on the main thread once the image is shown.
     */
    public abstract void loadInto(Activity activity, ImageView imageView, int placeholderColor, Runnable onLoaded);
}
