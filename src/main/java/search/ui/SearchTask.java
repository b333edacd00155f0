/*
 * Runs one of three UI steps, chosen by action: 0 refreshes the hot words, 1 stores the activity's
 * hotWordOffset, and any other value closes the activity.
 */
package search.ui;

import android.preference.PreferenceManager;

import com.example.search.SearchActivity;

import java.util.regex.Pattern;

@SuppressWarnings("ControlFlowStatementWithoutBraces")
public final class SearchTask implements Runnable {
	public final int action;
	public final SearchActivity activity;

	public SearchTask(SearchActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		SearchActivity activity = this.activity;
		switch(this.action) {
			case 0:
				Pattern pattern = SearchActivity.SPACE_PATTERN;
				activity.refreshHotWords();
				return;
			case 1:
				int count = activity.hotWordOffset;
				// commit writes synchronously and returns after the value is saved, unlike apply.
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("count_hotwords", count).commit();

				return;
			default:
				activity.finish();
				return;
		}
	}
}
