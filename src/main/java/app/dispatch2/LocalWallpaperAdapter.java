/*
 * Grid adapter for locally saved wallpapers, reading the list and the activity from the
 * WallpaperLocalView it was built with. Position 0 is a fixed choose entry and position n shows
 * wallpapers[n-1], so the count is one more than the list size. Cells are sized from screen width
 * and column count, images load through Glide, and each image cell is tagged with its file name
 * for the delete dialog.
 */
package app.dispatch2;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.WallpaperLocalView;

import style.ActivityStyleHelper;

import java.io.File;

public final class LocalWallpaperAdapter extends BaseAdapter {
		public final WallpaperLocalView wallpaperView;

		public final int itemWidth;

		public final int itemHeight;

		/**
		 * Returns false for position 0 or when the view has no wallpaperitem image. In either case
		 * getView inflates a fresh image cell instead.
		 */
		public boolean bindWallpaperItem(int position, View view) {
			if (position != 0) {
				ImageView imageView = (ImageView)view.findViewById(R.id.wallpaperitem);
				if (imageView != null) {
					Glide.with(wallpaperView.activity).load(Uri.fromFile(new File(((String)(wallpaperView.wallpapers.get(position - 1)))))).override((int)itemWidth, (int)itemHeight).centerCrop().placeholder(wallpaperView.placeholder).into(imageView);
					// The tag is the file name with .png removed, so /x/sun.png gives sun. The
					// delete listener rebuilds file names from this tag.
					view.setTag(new File(((String)(wallpaperView.wallpapers.get(position - 1)))).getName().replace(".png", ""));
					return true;
				}
			}
			return false;
		}

		@Override
		public int getCount() {
			return 1 + wallpaperView.wallpapers.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int p1, View convertView, ViewGroup p3) {
			View itemView = convertView;
			final int height = itemHeight;
			if (itemView == null) {
				if (p1 == 0) {
					itemView = LayoutInflater.from(wallpaperView.activity).inflate(R.layout.play_wallpaper_choose_item, p3, false);
					itemView.getLayoutParams().height = (int)height;
				} else {
					itemView = LayoutInflater.from(wallpaperView.activity).inflate(R.layout.play_wallpaper_item, p3, false);
					itemView.getLayoutParams().height = (int)height;
				}
			} else {
				if (p1 == 0) {
					// A recycled view may be of the other cell type, so its root id is checked and
					// the right layout is inflated when it differs.
					if (itemView.getId() != R.id.local_wallpaper_choose_item) {
						itemView = LayoutInflater.from(wallpaperView.activity).inflate(R.layout.play_wallpaper_choose_item, p3, false);
						itemView.getLayoutParams().height = (int)height;
					}
				} else {
					if (itemView.getId() != R.id.local_wallpaper_item) {
						itemView = LayoutInflater.from(wallpaperView.activity).inflate(R.layout.play_wallpaper_item, p3, false);
						itemView.getLayoutParams().height = (int)(height);
					}
				}
			}
			// If an image position still fails to bind, a new image cell is inflated and bound
			// once more.
			if (!bindWallpaperItem(p1, itemView)) {
				if (p1 != 0) {
					itemView = LayoutInflater.from(wallpaperView.activity).inflate(R.layout.play_wallpaper_item, p3, false);
					itemView.getLayoutParams().height = (int)(height);
					bindWallpaperItem(p1, itemView);
				}
			}
			return itemView;
		}



		public LocalWallpaperAdapter(WallpaperLocalView view) {
			super();
			wallpaperView = view;
			int columnNumber = view.getContext().getResources().getInteger(R.integer.theme_gire_wallpaper_column);
			// Column count plus one gaps of 10dp are taken from the screen width and the rest is
			// split evenly. With 1080px, density 3 and 3 columns, (1080 - 4*30)/3 gives 320px wide
			// and 256px high at 0.8.
			itemWidth = (int)((ActivityStyleHelper.screenWidth - (columnNumber + 1) * 10 * ActivityStyleHelper.density) / columnNumber);
			itemHeight = (int)(itemWidth * 0.8f);
		}

	}
