/*
 * Gives each grid item in a RecyclerView its insets: the left inset steps down by column, top and
 * bottom each get half of spacing, and the right gets none.
 */
package download;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public SpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // With spanCount 3 and spacing 12 the step is (4 * 12 / 3 - 12) = 4, so columns 0, 1 and 2
        // get left insets of 12, 8 and 4 (integer division); spanCount must not be zero.
        int col = pos % spanCount;
        // Left inset shrinks with the column index
        int left = spacing - ((spanCount + 1) * spacing / spanCount - spacing) * col;
        outRect.set(left, spacing / 2, 0, spacing / 2);
    }
}
