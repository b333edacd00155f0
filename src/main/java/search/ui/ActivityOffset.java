package search.ui;

import com.example.search.SearchActivity;

/**
 * Pairs a SearchActivity with a float offset; both are fixed at construction.
 */
public final class ActivityOffset {
	public final SearchActivity activity;
	public final float offset;

	public ActivityOffset(SearchActivity activity, float offset) {
		this.activity = activity;
		this.offset = offset;
	}
}
