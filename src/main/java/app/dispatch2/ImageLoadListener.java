/*
 * Glide request listener that clears one of two activities' loading indicators when an image
 * request ends. Kind 0 hides the wallpaper screen's progress bar, but only on success. Any other
 * kind dismisses the video preview's loading dialog on success or failure.
 */
package app.dispatch2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final int kind;
    public final AppCompatActivity activity;

    public ImageLoadListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLoadFailed(GlideException failure, Object model, Target<Drawable> target, boolean isFirstResource) {

        switch (this.kind) {
            case 0:
                // For kind 0, a failed load leaves the progress bar showing.
                break;
            default:
                VideoPreviewActivity activity = (VideoPreviewActivity) this.activity;
                // The dialog may never have been created, so it is checked before dismissing.
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                break;
        }
        // Returning false lets Glide continue its own handling, such as setting an error drawable
        // on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable object, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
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
        return false;
    }

}
