/*
 * One AsyncTask type that does one of two jobs, fixed by the constructor used. In wallpaper mode,
 * onPreExecute shows a waiting view and takes the bitmap from the activity's image view.
 * doInBackground then scales it, applies it to target 1, 2 or both, reports 1002 or 1001 to the
 * activity's handler and caches the source. In icon mode, the constructor resolves another
 * package's Resources once per view, and doInBackground turns each drawable id string into a
 * bitmap through the view's weak-reference cache. onPostExecute then puts each bitmap into the
 * weakly held image view at the same index.
 */
package app.dispatch2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.welrovan.editlib.view.IconSingleListItemView;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperOrIconTask extends AsyncTask
{

    // 0 sets a wallpaper, 1 loads icons for an IconSingleListItemView
    public final int mode;

    /**
     * In icon mode, the list of drawable id strings; in wallpaper mode, the Bitmap taken in
     * onPreExecute, which stays null if that step fails.
     */
    public Object data;

    /**
     * The IconSingleListItemView or WallpaperSetActivity the task works for, held as a strong
     * reference.
     */
    public final KeyEvent.Callback viewRef;

    /**
     * 1, 2 or 3 (both) in wallpaper mode; icon mode stores the argument, but only wallpaper-mode
     * code reads it.
     */
    public final int wallpaperTarget;

    /**
     * In icon mode, a list of WeakReference to ImageView, parallel to data by index; in wallpaper
     * mode, the Context.
     */
    public final Object extra;

    /**
     * Package resources are looked up only while the view has none, so each view resolves them
     * once. If the package is not found, iconResources stays null and every icon comes back
     * missing.
     */
    public WallpaperOrIconTask(IconSingleListItemView view, int target,
                               ArrayList data, ArrayList extra, String packageName) {
        mode = 1;
        viewRef = view;
        wallpaperTarget = target;
        this.extra = extra;
        this.data = data;
        if (view.iconResources == null)
        {
            PackageManager packageManager = view.context.getPackageManager();
            try
            {
                Resources res = packageManager.getResourcesForApplication(packageName);
                view.iconResources = res;
            }
            catch (PackageManager.NameNotFoundException e)
            {
            }
        }
    }

    public WallpaperOrIconTask(WallpaperSetActivity activity, Context context, int target) {
        mode = 0;
        viewRef = activity;
        data = null;
        extra = context;
        wallpaperTarget = target;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode)
        {
            case 1:
                String[] strArr = (String[]) params;
                // only waits until no other thread holds the lock
                synchronized (((IconSingleListItemView) viewRef).lock)
                {
                }
                // Null data or a cancelled task yields null, which onPostExecute treats as nothing
                // to draw.
                ArrayList arrayList = (ArrayList) data;
                if (arrayList != null && !isCancelled())
                {
                    int size = ((ArrayList) data).size();
                    HashMap hashMap = new HashMap(size);
                    for (int i = 0; i < size; i++)
                    {

                        // String key: drawable resource id
                        String key = (String) ((ArrayList) data).get(i);

                        // -------- Check in cache first --------
                        Bitmap bmp = null;

                        // A cached entry counts only if its reference still holds a bitmap. A
                        // cleared reference, or the null one stored for a missing icon, leads to a
                        // fresh load.
                        if (((IconSingleListItemView) viewRef).iconCache.get(key) != null
                                && ((WeakReference) ((IconSingleListItemView) viewRef).iconCache.get(key)).get() != null)
                        {
                            bmp = (Bitmap) ((WeakReference) ((IconSingleListItemView) viewRef).iconCache.get(key)).get();
                        }

                        if (bmp == null || bmp.isRecycled())
                        {

                            // Not in cache, load using drawable ID (string)
                            IconSingleListItemView view = ((IconSingleListItemView) viewRef);

                            Bitmap icon = null;
                            // Any Exception or Error in this block, including OutOfMemoryError, is
                            // swallowed and leaves icon null, so that key is treated as missing.
                            try
                            {
                                if (view.iconResources != null && key != null)
                                {
                                    view.context.getResources().getDimension(R.dimen.app_icon_size);

                                    // The key must be a decimal resource id; a non-numeric key
                                    // throws NumberFormatException, and id 0 is treated as no
                                    // icon.
                                    int drawableId = Integer.parseInt(key);
                                    if (drawableId != 0)
                                    {
                                        Drawable themeDrawable = null;
                                        try
                                        {
                                            // view.density picks the density variant; a
                                            // NotFoundException leaves themeDrawable null.
                                            themeDrawable = view.iconResources.getDrawableForDensity(drawableId, view.density, null);
                                        }
                                        catch (Resources.NotFoundException e)
                                        {
                                        }
                                        icon = window.WindowUtils.drawableToBitmap(themeDrawable, view.context);
                                    }
                                }
                            }
                            catch (Exception | Error e)
                            {
                            }

                            bmp = icon;

                            // A missing icon caches a null reference and is left out of the
                            // result, so onPostExecute clears only its own view.
                            if (bmp == null || bmp.isRecycled())
                            {
                                ((IconSingleListItemView) viewRef).iconCache.put(key, new WeakReference<Bitmap>(null));
                                continue;
                            }

                            // Put into cache
                            ((IconSingleListItemView) viewRef).iconCache.put(key, new WeakReference<Bitmap>(bmp));
                        }

                        // Put result in HashMap
                        hashMap.put(key, bmp);
                    }

                    // The map holds only keys that produced a usable bitmap.
                    return hashMap;
                }

                return null;
            case 0:
                Void[] voids = (Void[]) params;
                Bitmap bitmap;
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) viewRef;

                try
                {
                    // Target size is twice the screen width by one screen height, e.g. 2160x2340
                    // for a 1080x2340 screen.
                    PointF point = new PointF((style.ActivityStyleHelper.screenWidth * 2), style.ActivityStyleHelper.screenHeight);
                    bitmap = util.ThemeUtils.scaleToScreen((Bitmap) data, point);
                    util.ThemeUtils.notifyWallpaperChanged(wallpaperSetActivity);
                    // Code 3 applies the same scaled bitmap to target 1 and then to target 2.
                    if (wallpaperTarget == 3)
                    {
                        // both
                        util.ThemeUtils.applyWallpaper(wallpaperSetActivity, bitmap, point, 1);
                        util.ThemeUtils.applyWallpaper(wallpaperSetActivity, bitmap, point, 2);
                    }
                    else
                    {
                        util.ThemeUtils.applyWallpaper(wallpaperSetActivity, bitmap, point, wallpaperTarget);
                    }

                    // Message 1002 is sent only after a successful apply; 1001 on a failure.
                    if (wallpaperSetActivity.loadTask != null)
                        wallpaperSetActivity.loadTask.sendEmptyMessage(1002);
                    // After applying, a picked URI is copied to a file, or else a named
                    // wallpaper's bitmap is saved under its name; with neither, nothing is cached.
                    if (wallpaperSetActivity.imageUri != null)
                    {
                        WallpaperSetActivity.cacheUriToFile(wallpaperSetActivity, wallpaperSetActivity.imageUri);
                    }
                    else if (wallpaperSetActivity.wallpaperData != null)
                    {
                        WallpaperSetActivity.saveBitmapToCache(bitmap, wallpaperSetActivity.wallpaperData.wallpaperName);
                    }
                    return Boolean.TRUE;
                }
                catch (OutOfMemoryError e)
                {
                    // All three handlers log and report 1001; only this one also asks the VM to
                    // collect garbage.
                    System.gc();
                    e.printStackTrace();
                    if (wallpaperSetActivity.loadTask != null)
                        wallpaperSetActivity.loadTask.sendEmptyMessage(1001);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    if (wallpaperSetActivity.loadTask != null)
                        wallpaperSetActivity.loadTask.sendEmptyMessage(1001);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if (wallpaperSetActivity.loadTask != null)
                        wallpaperSetActivity.loadTask.sendEmptyMessage(1001);
                }
                // Reached only after one of the handlers above has run.
                return Boolean.FALSE;
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onPostExecute(Object Ob)
    {
        switch (mode)
        {
            case 1:
                HashMap result = (HashMap) Ob;
                // A cancelled task discards its results, so no view is changed.
                if (isCancelled())
                {
                    result = null;
                }
                if (result != null && extra != null)
                {
                    // extra and data are parallel, so the i-th view gets the bitmap of the i-th
                    // key. Views whose reference has been cleared are skipped, and a view whose
                    // key has no bitmap is disabled, loses its click listener and is cleared.
                    // Example: with keys "17" and "0", the second key never enters the map, so the
                    // second view is disabled.
                    for (int i = 0; i < ((ArrayList) extra).size(); i++)
                    {
                        WeakReference weakReference = (WeakReference) ((ArrayList) extra).get(i);
                        if (weakReference != null && weakReference.get() != null)
                        {
                            Bitmap bitmap = null;
                            ImageView imageView = ((ImageView) weakReference.get());
                            if (i < ((ArrayList) data).size())
                            {
                                bitmap = (Bitmap) result.get((String) ((ArrayList) data).get(i));
                            }
                            if (imageView == null || bitmap == null)
                            {
                                imageView.setEnabled(false);
                                imageView.setOnClickListener(null);
                                imageView.setImageBitmap(null);
                            }
                            else
                            {
                                imageView.setImageBitmap(bitmap);
                                imageView.setEnabled(true);
                            }
                        }
                    }
                }
                super.onPostExecute(result);
                break;

            case 0:
                super.onPostExecute((Boolean) Ob);
        }
    }

    @Override
    public void onPreExecute()
    {
        switch (mode)
        {
            // Icon mode needs no main-thread setup.
            case 1:
                super.onPreExecute();
                return;
            case 0:
                super.onPreExecute();
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) viewRef;
                // Shows the waiting indicator on the main thread before the background work
                // starts.
                wallpaperSetActivity.findViewById(R.id.watting).setVisibility(View.VISIBLE);
                try
                {
                    // If the image view holds no drawable or a non-BitmapDrawable, the exception
                    // is caught and logged, and data stays null.
                    data = ((BitmapDrawable) wallpaperSetActivity.wallpaperImage.getDrawable()).getBitmap();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return;
        }
    }
}
