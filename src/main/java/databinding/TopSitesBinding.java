package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/** Binding of the top_sites layout (generated-code shape: the views it holds by role). */
public abstract class TopSitesBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView sitesList;

    protected TopSitesBinding(Object component, View root, int localFieldCount, LinearLayout rootLayout, RecyclerView sitesList) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.sitesList = sitesList;
    }
}
