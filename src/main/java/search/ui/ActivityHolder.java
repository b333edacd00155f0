package search.ui;

import com.example.search.SearchActivity;

/**
 * Wraps one SearchActivity; the reference is fixed at construction.
 */
public final class ActivityHolder {
	public final SearchActivity activity;

	public ActivityHolder(SearchActivity activity) {
		this.activity = activity;
	}
}
