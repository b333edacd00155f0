/*
 * The RecyclerView holder for one recommended wallpaper card; RecommendAdapter fills both view
 * fields straight after inflating the card layout.
 */
package app.wallpaper.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class InternalWallpaperViewHolder extends RecyclerView.ViewHolder {

	public TextView changeLabel;

	public ImageView previewImage;

	public InternalWallpaperViewHolder(View view) {
		super(view);
	}
}
