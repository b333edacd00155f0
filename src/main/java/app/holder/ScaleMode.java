package app.holder;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;

/**
 * Screen-size answers of the style picker (getInstance()), and, made with a context, the source of
 * the launcher grid options that GridOptionsManager writes.
 */
public final class ScaleMode {
    private static ScaleMode instance;
    public final Context context;

    public ScaleMode(Context context) {
        this.context = context;
    }

    public static synchronized ScaleMode getInstance() {
        if (instance == null) {
            instance = new ScaleMode(null);
        }
        return instance;
    }

    /** The display's real size in portrait (width the shorter side). */
    public Point getDisplaySize(Display display) {
        Point size = new Point();
        display.getRealSize(size);
        if (size.x > size.y) {
            size.set(size.y, size.x);
        }
        return size;
    }

    /** How much the home-screen preview is scaled: 1 on phones, less on wide (tablet) screens. */
    public float getPreviewScale(Context context) {
        android.content.res.Configuration config = context.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600 ? 0.7f : 1.0f;
    }
}
