/*
 * An item decoration that spaces the recommended cards by half a gap on each inner edge. The gap
 * size comes from a dimension resource read through the presenter's app context.
 */
package app.wallpaper.picker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

/** Even gaps between the recommended wallpaper cards (kind 0: a row of cards). */
public final class WallpaperSpacingDecoration extends RecyclerView.ItemDecoration {
    public final WallpaperRecommendSectionPresenter presenter;
    public final int kind;

    public WallpaperSpacingDecoration(WallpaperRecommendSectionPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = presenter.appContext.getResources().getDimensionPixelSize(R.dimen.wallpaper_picker_entry_drawable_padding);
        int position = parent.getChildAdapterPosition(view);
        // Two neighbours together add up to one gap, and the outer edges of the first and last
        // item get none. With a gap of 16 and three items the offsets are 0|8, 8|8 and 8|0. An odd
        // gap of 15 gives 7 per side.
        outRect.left = position == 0 ? 0 : gap / 2;
        outRect.right = state.getItemCount() - 1 == position ? 0 : gap / 2;
    }
}
