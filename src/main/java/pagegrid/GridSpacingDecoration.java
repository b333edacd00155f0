/*
 * Gives every cell the same inset on all four sides, whatever its position or adapter, scaled by
 * the screen density.
 */
package pagegrid;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** An 8dp gap around each cell of a grid page. */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final RecyclerView.Adapter adapter;
    public final DisplayMetrics metrics;

    public GridSpacingDecoration(RecyclerView.Adapter adapter, DisplayMetrics metrics) {
        this.adapter = adapter;
        this.metrics = metrics;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 4dp per side, truncated to whole pixels (density 2.625 gives 10 px); neighbouring cells
        // together make the 8dp gap.
        int gap = (int) (4 * metrics.density);
        outRect.set(gap, gap, gap, gap);
    }
}
