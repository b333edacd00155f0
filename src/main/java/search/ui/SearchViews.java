/*
 * Looks up the search screen's views once from a root view and keeps them in final fields, so
 * callers reach each view without calling findViewById again. An id that is missing from the
 * layout leaves its field null.
 */
package search.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.search.view.ObservableNestedScrollView;
import com.welrovan.oreo.R;

public final class SearchViews {
	public final LinearLayout cardContainer;

	public final View helperView;
	public final View root;
	public final ImageView searchIcon;
	public final ImageView deleteIcon;
	public final ImageView settingIcon;
	public final ObservableNestedScrollView scrollView;
	public final View searchResult;
	public final View searchDark;
	public final EditText searchInput;
	public final View searchEngine;

	public SearchViews(View root) {
		this.root = root;

		RelativeLayout searchContainer = root.findViewById(R.id.search_container);

		// The scroll view comes from id home and is the observable kind, which accepts the scroll
		// and over-scroll listeners used elsewhere.
		scrollView = root.findViewById(R.id.home);
		cardContainer = root.findViewById(R.id.card_container);

		LinearLayout searchLayout = root.findViewById(R.id.search_layout);
		ImageView topSearchStyle = root.findViewById(R.id.top_search_style);
		searchEngine = root.findViewById(R.id.search_engine);
		searchResult = root.findViewById(R.id.search_result);
		// The text input is the view with id top_content.
		searchInput = root.findViewById(R.id.top_content);

		searchIcon = root.findViewById(R.id.top_search);
		deleteIcon = root.findViewById(R.id.top_search_delete);
		settingIcon = root.findViewById(R.id.top_search_setting);

		helperView = root.findViewById(R.id.helper_view);
		searchDark = root.findViewById(R.id.search_dark);
	}
}
