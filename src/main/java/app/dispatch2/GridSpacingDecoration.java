package app.dispatch2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps of spacing pixels between the cells of a grid with the given number of columns and
 * along its edges.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int columns;
    public final int spacing;

    public GridSpacingDecoration(int columns, int spacing) {
        this.columns = columns;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % columns;
        outRect.left = spacing - column * spacing / columns;
        outRect.right = (column + 1) * spacing / columns;
        if (position < columns) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
