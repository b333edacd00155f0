/*
 * Handles the delete button of the wallpaper long-press dialog by removing files named after the
 * pressed view's tag, reloading the wallpaper list held by the parent listener's view, refreshing
 * the grid and closing the dialog.
 */
package app.dispatch2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import util.FileUtils;

public final class DeleteWallpaperClickListener implements DialogInterface.OnClickListener {
		public final LocalWallpaperLongClickListener parent;
		public final View view;
		public final AlertDialog dialog;

		public DeleteWallpaperClickListener(LocalWallpaperLongClickListener parent, View view, AlertDialog dialog) {
			this.parent=parent;
			this.view=view;
			this.dialog=dialog;
		}

		@Override
		public void onClick(DialogInterface p1, int p2)
		{
			String tag = view.getTag().toString();
			FileUtils.deleteFile(tag + ".jpg");
			FileUtils.deleteFile(tag + ".png");
			// The list is reloaded before notifyDataSetChanged because the adapter takes its count
			// and items from this same list.
			parent.wallpaperView.wallpapers = FileUtils.getWallpaperList();
			parent.wallpaperView.adapter.notifyDataSetChanged();
			dialog.cancel();
		}
	}
