package adapter;

import com.example.search.SearchActivity;

import java.util.List;

/** The recent apps card's grid: the same app cells as the search results. */
public final class RecentAppsAdapter extends SearchResultAdapter {
    public RecentAppsAdapter(SearchActivity activity, List items, boolean isOsLauncher) {
        super(activity, items, isOsLauncher);
    }
}
