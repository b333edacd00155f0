/*
 * Long-press handler on the local wallpaper grid. For any item but the choose entry, it shows a
 * dialog whose delete button passes the pressed view and the dialog to
 * DeleteWallpaperClickListener.
 */
package app.dispatch2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;

public final class LocalWallpaperLongClickListener implements AdapterView.OnItemLongClickListener {
		public final WallpaperLocalView wallpaperView;

		public LocalWallpaperLongClickListener(WallpaperLocalView view) {
			super();
			wallpaperView = view;
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> p1, View view, int pos, long id) {
			// item 0 is the "choose wallpaper" entry
			if (id == 0L) {
				// Returning true consumes the press, so no normal click follows.
				return true;
			}
			AlertDialog dialog = new AlertDialog.Builder(wallpaperView.activity).create();
			dialog.setTitle("deletewallpaper");
			dialog.setButton("delete", new DeleteWallpaperClickListener(this, view, dialog));
			dialog.show();
			return true;
		}

	}
