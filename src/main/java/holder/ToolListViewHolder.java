package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The toolbox card; its grid is set by the sidebar. */
public final class ToolListViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public ToolListViewHolder(View itemView) {
        super(itemView);
    }
}
