/*
 * Closes the held activity once an over-scroll goes beyond the offset given at construction,
 * hiding the keyboard before finishing.
 */
package search.ui;

import com.example.search.SearchActivity;
import com.example.search.view.ObservableNestedScrollView;

public final class ActivityOffset implements ObservableNestedScrollView.OverScrollListener {
	public final SearchActivity activity;
	public final float offset;

	public ActivityOffset(SearchActivity activity, float offset) {
		this.activity = activity;
		this.offset = offset;
	}

	/** A pull down past the offset closes the search screen. */
	@Override
	public final void onOverScroll(float distance) {
		// The test is strict: with an offset of 100, a distance of 100 does nothing and 100.5
		// closes the screen.
		if (distance > offset) {
			SearchActivity.hideSoftInput(activity);
			activity.finish();
		}
	}
}
