package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the prime feature pager. Type 1 (a horizontal pager) puts a gap between pages and
 * pads the first and last page so that each one can snap to the centre.
 */
public final class PrimeDecoration extends RecyclerView.ItemDecoration {
    public final int type;
    public final int gap;

    public PrimeDecoration(Context context, int type) {
        this.type = type;
        this.gap = Math.round(16 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.type != 1) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int width = view.getLayoutParams() != null ? view.getLayoutParams().width : 0;
        int edge = width > 0 ? Math.max(this.gap, (parent.getWidth() - width) / 2) : this.gap;
        outRect.left = position == 0 ? edge : this.gap / 2;
        outRect.right = position == count - 1 ? edge : this.gap / 2;
    }
}
