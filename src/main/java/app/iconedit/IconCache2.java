/*
 * Handles changed-icon storage and image helpers around one context. A lazily created shared
 * instance reads saved icon names from preferences. Static helpers write PNG files under a hidden
 * directory of the activity's base dir, keyed the same way as those preference entries. blurBitmap
 * produces a blurred copy through RenderScript on a downscaled bitmap. The class also serves as a
 * SQLite open-helper factory that rebuilds each configuration around its own context.
 */
package app.iconedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.welrovan.editlib.EditInfoActivity;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory;
import window.WindowUtils;
import app.prefs.PrefsRequest;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import text.PathBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class IconCache2 implements Factory {
    
    public static IconCache2 instance;
    public final Context context;
    
    public IconCache2(Context context, int kind) {
        // Kind 1 keeps the given context; any other kind stores the application context, as
        // getInstance does with kind 0.
        switch (kind) {
            case 1:
                this.context = context;
                break;
            case 2:
                this.context = context.getApplicationContext();
                break;
            default:
                this.context = context.getApplicationContext();
                break;
        }
    }
    
    public static IconCache2 getInstance(Context context) {
        if (instance == null) {
            instance = new IconCache2(context, 0);
        }
        return instance;
    }
    
    public String getSavedIconName(String packageName, String iconName) {
        // Looks up the key built by buildFileName in the change_icon group and returns null when
        // nothing is stored.
        return PrefsRequest.getInstance(context).getString("change_icon", buildFileName(packageName, iconName), null);
    }
    
    public static void saveBitmap(Bitmap bitmap, String packageName, String iconName) {
        OutputStream out = null;
        try {
            // The same key that getSavedIconName reads becomes the file name here.
            File destFile = getIconFile(packageName, buildFileName(packageName, iconName));
            out = new FileOutputStream(destFile);
            // Opening the stream creates or empties the file first, so a null bitmap leaves an
            // empty file; write errors are swallowed.
            if (bitmap != null) bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception ignored) {
        } finally {
            try {
                out.close();
            } catch (Exception ignored) {
            }
        }
    }
    
    @Override
    public SupportSQLiteOpenHelper create(Configuration configuration) {
        Callback callback = configuration.callback;
        if (callback == null)
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        if (context == null)
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        String name = configuration.name;
        if (TextUtils.isEmpty(name))
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        // Keeps the caller's name and callback but substitutes this instance's context and fixed
        // flags before delegating to the framework factory.
        Configuration newConfiguration =
                new Configuration(context, name, callback, true, false);
        return new FrameworkSQLiteOpenHelperFactory().create(newConfiguration);
    }
    
    public static File getIconFile(String packageName, String iconName) {
        if (packageName == null) return null;
        File cacheDir = new File(EditInfoActivity.getBaseDir() + "/.changeicon");
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        // The file is named by iconName alone; packageName only decides whether a file is returned
        // at all.
        return new File(cacheDir, iconName);
    }
    
    public static String buildFileName(String packageName, String componentName) {
        // A null component gives the bare package name, so a package-only entry and a component
        // entry get different keys.
        return componentName == null ? packageName : PathBuilder.concat(packageName, "_", componentName);
    }
    
    public Bitmap blurBitmap(Bitmap bitmap, float blurRadius) {
        if (!WindowUtils.blurSupported) return null;
        Bitmap smallBitmap = null;
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Blur radius 20 gives factor 5, so a 500x300 bitmap is blurred at 100x60; radii below
            // 8 give factor 1 and no downscaling.
            final int downsampleFactor = Math.max(1, (int) blurRadius / 4);
            final int scaledWidth = Math.max(1, width / downsampleFactor);
            final int scaledHeight = Math.max(1, height / downsampleFactor);
            smallBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
            Bitmap outputBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context);
            input = Allocation.createFromBitmap(rs, smallBitmap);
            output = Allocation.createTyped(rs, input.getType());
            if (WindowUtils.blurSupported) {
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                // ScriptIntrinsicBlur accepts radii above 0 up to 25; other values throw, and the
                // catch turns that into a null result.
                blur.setRadius(blurRadius);
                blur.setInput(input);
                blur.forEach(output);
                blur.destroy();
            }
            output.copyTo(outputBitmap);
            // Scaling back up with filtering smooths the enlarged pixels at the caller's original
            // size.
            Bitmap result = Bitmap.createScaledBitmap(outputBitmap, width, height, true);
            // createScaledBitmap can return its input when the sizes already match, so
            // intermediates are recycled only when they are not the returned bitmap or the
            // caller's bitmap.
            if (outputBitmap != null && outputBitmap != result) {
                outputBitmap.recycle();
            }
            if (smallBitmap != null && smallBitmap != bitmap) {
                smallBitmap.recycle();
            }
            return result;
        } catch (Throwable t) {
            Log.e("RenderScriptBlurrer", "RenderScript blur failed", t);
        } finally {
            // RenderScript objects are released on success and failure alike, allocations before
            // their context.
            if (output != null) output.destroy();
            if (input != null) input.destroy();
            if (rs != null) rs.destroy();
        }
        return null;
    }
}
