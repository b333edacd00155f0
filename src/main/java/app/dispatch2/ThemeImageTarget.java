/*
 * Uses a loaded image in one of two activities. Kind 0 paints the theme download screen's root
 * view with the bitmap. Any other kind shows the image in the wallpaper cropper, picks a default
 * crop mode from its shape and hides the spinner. If no bitmap came back, it closes the cropper
 * with a toast instead. Drawables that are not BitmapDrawable are ignored.
 */
package app.dispatch2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.oreo.R;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;

import toast.ToastUtils;
import imagetarget.BaseLoadTarget;
import util.FileUtils;

public final class ThemeImageTarget extends BaseLoadTarget {
    public final int kind;
    public final AppCompatActivity activity;

    public ThemeImageTarget(AppCompatActivity appCompatActivity, int code) {
        super(0);
        kind = code;
        activity = appCompatActivity;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Both handlers for a cleared load are empty, so clearing changes nothing on screen.
        switch (this.kind) {
            case 0:
                showError(drawable);
                break;
            default:
                showLoading(drawable);
                break;
        }
    }

    @Override
    public final void onResourceReady(Object object) {
        switch (this.kind) {
            case 0:
                Drawable drawable0 = (Drawable)object;
                if (drawable0 instanceof BitmapDrawable) {
                    FileUtils.applyBackground(((BitmapDrawable)drawable0).getBitmap(), ((ThemeDownloadActivity) activity).rootView);
                }
                break;

            default:
                Drawable drawable1 = (Drawable)object;
                if (drawable1 instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable)drawable1).getBitmap();

                    WallpaperCropperActivity cropper = (WallpaperCropperActivity) activity;
                    if (bitmap != null) {
                        // Images narrower than 2:3 get the slight-scroll mode, e.g. 1080 by 1920
                        // gives 0.5625. Wider ones get full scroll, e.g. 2160 by 1920 gives 1.125.
                        if ((float)bitmap.getWidth() / (float)bitmap.getHeight() < 0.667f) {
                            cropper.staticScrollTypeButton.setChecked(true);
                        } else {
                            cropper.scrollTypeButton.setChecked(true);
                        }

                        cropper.previewBitmap = bitmap;
                        cropper.cropImageView.setImageBitmap(cropper.previewBitmap);
                        ((ProgressBar) cropper.findViewById(R.id.progressBar1)).setVisibility(View.GONE);
                    } else {
                        // A bitmap drawable with no bitmap closes the cropper and asks the user to
                        // retry.
                        cropper.finish();
                        ToastUtils.makeToast(cropper, 1, "Ooops! Time Out,try agian please!").show();
                    }
                }
                break;
        }
    }

    private void showError(Drawable drawable) {}
    private void showLoading(Drawable drawable) {}
}
