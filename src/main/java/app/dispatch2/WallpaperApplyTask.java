/*
 * Runnable with two jobs fixed by its constructor. Kind 0 decodes a drawable resource, scales it
 * to the screen and applies it as wallpaper for ThemeApplyActivity. Kind 1 reports an EmojiCompat
 * init result to a copied list of callbacks.
 */
package app.dispatch2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.view.WindowManager;

import com.welrovan.theme.store.ThemeApplyActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.emoji2.text.EmojiCompat;

import window.WindowUtils;

import util.ThemeUtils;

public final class WallpaperApplyTask implements Runnable {
		public final int kind;
		public final Object callbacks;
		public final int event;

		@Override
		public void run() {
			switch (kind) {
				case 0: {
					ThemeApplyActivity activity = (ThemeApplyActivity) callbacks;
					if (WindowUtils.needsDelay()) {
						try {
							// Waits two seconds when WindowUtils asks for a delay. An interrupt
							// cuts the wait short and the apply goes on.
							Thread.sleep(2000L);
						} catch (InterruptedException e) {}
					}
					Bitmap bitmap;
					try {
						// event holds the drawable resource id here
						bitmap = BitmapFactory.decodeResource(activity.getResources(), event);
						if (bitmap == null) {
							// A resource that decodes to null, or any decode exception, ends the
							// task without touching the wallpaper.
							return;
						}
					} catch (Exception e) {
						return;
					}
					activity.getResources();
					PointF size = ThemeUtils.getScreenSize((WindowManager) activity.getSystemService("window"));
					Bitmap scaled = ThemeUtils.scaleToScreen(bitmap, size);
					ThemeUtils.applyWallpaper(activity, scaled, size);
					// On API 24 and up, the scaled bitmap is applied a second time with flag 2.
					if (Build.VERSION.SDK_INT >= 24) {
						ThemeUtils.setWallpaperWithFlag(activity, scaled, size, 2);
					}
					ThemeUtils.notifyWallpaperChanged(activity);
					return;
				}
				default: {
					final ArrayList<EmojiCompat.InitCallback> cback = (ArrayList<EmojiCompat.InitCallback>) callbacks;
					final int len = cback.size();
					// event 1 reports a failure
					if (event != 1) {
						// Any event other than 1 counts as success, and each callback in order
						// gets onInitialized.
						for (int i = 0; i < len; i++) {
							cback.get(i).onInitialized();
						}
					} else {
						for (int i = 0; i < len; i++) {
							cback.get(i).onFailed(null);
						}
					}
				}
			}
		}

		public WallpaperApplyTask(ThemeApplyActivity activity, int resId){
			this.kind=0;
			this.callbacks=activity;
			this.event=resId;
		}
		
		public WallpaperApplyTask(final List<EmojiCompat.InitCallback> c, int e, Throwable t){
			this.kind=1;
			ThemeUtils.checkNotNull(c, "initCallbacks cannot be null");
			this.event=e;
			// Copying the list means later changes to the caller's list do not change who is
			// notified.
			this.callbacks=new ArrayList<EmojiCompat.InitCallback>(c);
		}
	}
