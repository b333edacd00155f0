/*
 * Glide target that shows the loaded drawable in the activity's preview image and, for bitmap
 * drawables, saves the bitmap under the activity's download root.
 */
package app.dispatch2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.welrovan.theme.store.ThemeApplyActivity;

import com.bumptech.glide.request.target.ImageViewTarget;

import util.FileUtils;

public final class ThemeApplyImageTarget extends ImageViewTarget<Drawable> {
		public final ThemeApplyActivity activity;

		public ThemeApplyImageTarget(ThemeApplyActivity activity, ImageView view) {
			super(view);
			this.activity=activity;
		}

		@Override
		protected final void setResource(Drawable resource) {
			Drawable drawable = (Drawable)resource;
			activity.previewImage.setImageDrawable(drawable);
			// Non-bitmap drawables are shown but not saved.
			if (drawable instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
				FileUtils.saveBitmap(bitmap, activity.downloadRoot);
			}
		}
	}
