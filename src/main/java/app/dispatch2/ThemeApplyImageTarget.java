package app.dispatch2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.welrovan.theme.store.ThemeApplyActivity;

import imagetarget.ImageLoadTarget;

import util.FileUtils;

public final class ThemeApplyImageTarget extends ImageLoadTarget {
		public final ThemeApplyActivity activity;

		public ThemeApplyImageTarget(ThemeApplyActivity activity, ImageView view) {
			super(view);
			this.activity=activity;
		}

		@Override
		public final void onImageReady(Object resource) {
			Drawable drawable = (Drawable)resource;
			activity.previewImage.setImageDrawable(drawable);
			if (drawable instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
				FileUtils.saveBitmap(bitmap, activity.downloadRoot);
			}
		}
	}
