/*
 * run() switches on kind. Kind 2 decodes an image file and sets it as the wallpaper, scaled to the
 * screen. Kind 15 removes a key from an editor and commits. Other kinds do nothing.
 */
package androidx.recyclerview.widget;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.WindowManager;

import android.content.Context;

import util.ThemeUtils;

/**
 * Shared task (a project class in a library package); kind selects the work. Kind 15: remove a
 * key whose stored value has the wrong type, and commit (PrefsRequest.commitLater).
 */
public final class f_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;
    public final boolean flag;

    public f_2(Object target, int kind, Object arg, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
        this.flag = flag;
    }

    /**
     * Takes kind first and leaves flag false. Kind 2 passes the context as target and the image
     * path as arg.
     */
    public f_2(int kind, Object target, Object arg) {
        this(target, kind, arg, false);
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                Context activity = (Context) target;
                Bitmap bitmap = BitmapFactory.decodeFile((String) arg);
                // decodeFile returns null when the path is missing or is not a decodable image, so
                // nothing is applied.
                if (bitmap == null) {
                    return;
                }
                // One screen size, read from the window service, serves both the scaling and
                // applyWallpaper, so the two agree.
                PointF size = ThemeUtils.getScreenSize((WindowManager) activity.getSystemService("window"));
                ThemeUtils.applyWallpaper(activity, ThemeUtils.scaleToScreen(bitmap, size), size);
                // Runs only after applyWallpaper has returned.
                ThemeUtils.notifyWallpaperChanged(activity);
                return;
            }
            case 15:
                ((SharedPreferences.Editor) target).remove((String) arg).commit();
                return;
            default:
                return;
        }
    }
}
