/*
 * Applies a cropped wallpaper off the main thread. onPreExecute shows the progress bar and, on the
 * UI thread, takes the cropped bitmap and the checked crop-type radio id from
 * WallpaperCropperActivity. doInBackground uses the id to size the wallpaper, sets it according to
 * mode, sends 1002 or 1001 through the activity's loadingCallback, and caches the source image.
 * onPostExecute hides the progress bar whatever the result.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import style.ActivityStyleHelper;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import util.ThemeUtils;

import java.io.IOException;

public final class WallpaperApplyTask2 extends AsyncTask<Void, Void, Boolean> {
    public final WallpaperCropperActivity activity;
    public final Context context;
    /**
     * The mode comes from ClickDispatcher3 as 1, or from WallpaperOptionListener as 1, 2 or 3.
     */
    public final int mode;
    public ProgressBar progressBar;
    public Bitmap bitmap = null;
    /**
     * checkedId stays -1 if reading the radio group throws, and then none of the size branches
     * match.
     */
    public int checkedId = -1;

    public WallpaperApplyTask2(WallpaperCropperActivity activity, Context context, int mode) {
        this.activity = activity;
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected Boolean doInBackground(Void[] param) {
        WallpaperCropperActivity activity = this.activity;
        try{
            // The hint stays null when checkedId matches none of the three crop types, so
            // applyCroppedWallpaper then gets no size hint.
            PointF hintCropSize = null;
            // 裁切時的圖片大小
            if (checkedId == R.id.static_type) {
                // 靜態圖
                hintCropSize = new PointF(ActivityStyleHelper.screenWidth, ActivityStyleHelper.screenHeight);
                activity.wallpaperManager.suggestDesiredDimensions(ActivityStyleHelper.screenWidth, ActivityStyleHelper.screenHeight);
                ThemeUtils.notifyWallpaperChanged(activity.getApplicationContext());
            } else if (checkedId == R.id.static_scroll_type) {
                // 靜態流動圖
                hintCropSize = new PointF(ActivityStyleHelper.screenWidth * 1.1f,
                        ActivityStyleHelper.screenHeight);
                // The static-scroll width is 1.1 screens, e.g. 1080 px gives 1188; the int cast
                // truncates any fraction for the suggested dimensions.
                activity.wallpaperManager.suggestDesiredDimensions((int) (ActivityStyleHelper.screenWidth * 1.1f),
                        ActivityStyleHelper.screenHeight);
                ThemeUtils.notifyWallpaperChanged(activity.getApplicationContext());
            } else if (checkedId == R.id.scroll_type) {
                // 流動圖
                hintCropSize = new PointF(ActivityStyleHelper.screenWidth * 2,
                        ActivityStyleHelper.screenHeight);
                // Full scroll doubles the width, e.g. 1080 px becomes 2160.
                activity.wallpaperManager.suggestDesiredDimensions(ActivityStyleHelper.screenWidth * 2,
                        ActivityStyleHelper.screenHeight);
                ThemeUtils.notifyWallpaperChanged(activity.getApplicationContext());
            }

            // scaleBitmap's result replaces the field, so every wallpaper call below uses the
            // scaled image.
            bitmap = this.activity.scaleBitmap(this.bitmap);

            // Mode 3 sets the system wallpaper directly and then also runs the cropped apply with
            // mode 2. Mode 1 only sets the system wallpaper, with backup allowed. Any other mode
            // is passed to applyCroppedWallpaper as is.
            if (mode == 3) {
                this.activity.wallpaperManager.setBitmap(bitmap);
                ThemeUtils.applyCroppedWallpaper(this.activity, bitmap, hintCropSize, 2);
            } else if (mode == 1) {
                // 如果只是套用桌布，直接透過系統API保存，不用自行裁切
                this.activity.wallpaperManager.setBitmap(bitmap, null, true, android.app.WallpaperManager.FLAG_SYSTEM);
            } else {
                ThemeUtils.applyCroppedWallpaper(this.activity, bitmap, hintCropSize, mode);
            }

            if(this.activity.loadingCallback != null) {
                this.activity.loadingCallback.sendEmptyMessage(1002);
            }

            // The source is cached from imageUri when present, otherwise from the preview bitmap
            // under the wallpaper's name; with neither, nothing is cached.
            if(this.activity.imageUri != null) {
                WallpaperSetActivity.cacheUriToFile(this.activity, this.activity.imageUri);
            } else if(this.activity.wallpaperData != null) {
                WallpaperSetActivity.saveBitmapToCache(this.activity.previewBitmap, this.activity.wallpaperData.wallpaperName);
            }

            return true;
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
            if(this.activity.loadingCallback != null) this.activity.loadingCallback.sendEmptyMessage(1001);
        } catch(IOException e) {
            e.printStackTrace();
            if(this.activity.loadingCallback != null) this.activity.loadingCallback.sendEmptyMessage(1001);
        } catch(Exception e) {
            e.printStackTrace();
            if(this.activity.loadingCallback != null) this.activity.loadingCallback.sendEmptyMessage(1001);
        }
        return false;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        WallpaperCropperActivity wallpaperEditActivity = this.activity;
        // progressBar1 must exist in the activity's layout, since it is shown here and hidden
        // unconditionally in onPostExecute.
        this.progressBar = wallpaperEditActivity.findViewById(R.id.progressBar1);
        this.progressBar.setVisibility(View.VISIBLE);

        // Both values are read here on the UI thread, because doInBackground must not touch the
        // views.
        try {
            // 取出剪裁後的圖片
            bitmap = wallpaperEditActivity.cropImageView.getCroppedBitmap();
            checkedId = wallpaperEditActivity.cropperTypeGroup.getCheckedRadioButtonId();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Boolean param) {
        super.onPostExecute(param);
        this.progressBar.setVisibility(ProgressBar.INVISIBLE);
    }
}
