/*
 * Holds one page of the pager; PageAdapter fills the page's nested RecyclerView with a grid.
 */
package app.iconsettings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

	public PageViewHolder(View view) {
		super(view);
	}
}
