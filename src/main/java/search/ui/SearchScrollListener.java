/*
 * Hides the keyboard and clears focus from the search input when the list scrolls with a positive
 * dy and almost no sideways movement: a dx of -4 qualifies, a dx of 5 does not.
 */
package search.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
	public final SearchActivity activity;

	public SearchScrollListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if(dy > 0 && Math.abs(dx) < 5) {
			SearchActivity activity = this.activity;
			SearchActivity.hideSoftInput(activity);
			activity.searchInput.clearFocus();
		}
	}
}
