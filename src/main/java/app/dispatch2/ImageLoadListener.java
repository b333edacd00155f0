package app.dispatch2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

import imageerror.LoadFailure;
import imageload.ImageRequestListener;
import imagetarget.LoadTarget;

/**
 * Kind 0 hides the wallpaper screen's progress bar on success. Other kinds close the video
 * preview's loading dialog whether the load succeeds or fails.
 */
public final class ImageLoadListener implements ImageRequestListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ImageLoadListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed(LoadFailure failure, LoadTarget target) {

        switch (this.kind) {
            case 0:
                // A failure leaves the wallpaper progress bar showing.
                break;
            default:
                VideoPreviewActivity activity = (VideoPreviewActivity) this.activity;
                // The loading dialog may be null, and then nothing is dismissed.
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public final void onResourceReady(Object object, LoadTarget target) {
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable)object;
                ((WallpaperSetActivity) this.activity).progressBar.setVisibility(View.GONE);
                break;
            default:
                Drawable drawable1 = (Drawable)object;
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) this.activity;
                if (videoPreviewActivity.loadingDialog != null) {
                    videoPreviewActivity.loadingDialog.dismiss();
                }
                break;
        }
    }

    private void onLoadStarted(LoadFailure failure, LoadTarget target) {}
}
