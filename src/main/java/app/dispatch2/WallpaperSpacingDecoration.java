/*
 * Item decoration that spaces a RecyclerView grid using the WallpaperLatestView's item spacing and
 * the column count given at construction.
 */
package app.dispatch2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.WallpaperLatestView;

//自定义间隔样式
public final class WallpaperSpacingDecoration extends RecyclerView.ItemDecoration {
	public final int columnNumber;
	public final WallpaperLatestView theWallpaperView;

	public WallpaperSpacingDecoration(WallpaperLatestView wallpaperView,
			int columnNum) {
		theWallpaperView = wallpaperView;
		columnNumber = columnNum;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		int position = parent.getChildAdapterPosition(view);
		int column = position % columnNumber;

		int space = (int) theWallpaperView.itemSpacing;
		int nSpace = space / 2;

		// The left inset shrinks by column times the share minus the spacing. With spacing 12 and
		// 3 columns the share is 16, so columns 0, 1 and 2 get left 12, 8 and 4. Top and bottom
		// get half the spacing and right gets 0.
		outRect.set(space - column * ((int) ((columnNumber + 1)
				* theWallpaperView.itemSpacing / columnNumber) - space), nSpace,
				0, nSpace);
	}
}
