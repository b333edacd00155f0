/*
 * Hides the soft keyboard of the activity given at construction on every scroll change, whatever
 * its direction or distance, since both scroll values are ignored.
 */
package search.ui;

import com.example.search.SearchActivity;
import com.example.search.view.ObservableNestedScrollView;

public final class ActivityHolder implements ObservableNestedScrollView.OnScrollListener {
	public final SearchActivity activity;

	public ActivityHolder(SearchActivity activity) {
		this.activity = activity;
	}

	/** Scrolling the cards puts the keyboard away. */
	@Override
	public final void onScrollChanged(int scrollY, int oldScrollY) {
		SearchActivity.hideSoftInput(activity);
	}
}
