/*
 * Holds the four views of the recent-apps layout as public final fields that callers reach
 * directly: an icon image, the root linear layout and two recycler lists. The constructor passes
 * the component, root and local field count on to ViewDataBinding and stores each view once.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/** Binding of the recent_apps layout (generated-code shape: the views it holds by role). */
public abstract class RecentAppsBinding extends ViewDataBinding {
    public final AppCompatImageView moreIcon;
    public final LinearLayout rootLayout;
    public final RecyclerView recentList;
    public final RecyclerView moreRecentList;

    protected RecentAppsBinding(Object component, View root, int localFieldCount, AppCompatImageView moreIcon, LinearLayout rootLayout, RecyclerView recentList, RecyclerView moreRecentList) {
        super(component, root, localFieldCount);
        this.moreIcon = moreIcon;
        this.rootLayout = rootLayout;
        this.recentList = recentList;
        this.moreRecentList = moreRecentList;
    }
}
