package pagegrid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One page of a GridState: its grid. */
public final class GridViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public GridViewHolder(View view) {
        super(view);
    }
}
