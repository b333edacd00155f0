/*
 * Starts a search in the held activity on key code 66 with action 0; returning false leaves the
 * event unconsumed, so normal key handling still runs.
 */
package search.ui;

import android.view.KeyEvent;
import android.view.View;

import com.example.search.SearchActivity;

public final class SearchKeyListener implements View.OnKeyListener {
	public final SearchActivity activity;

	public SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == 66 && event.getAction() == 0) {
			this.activity.search();
		}

		return false;
	}
}
