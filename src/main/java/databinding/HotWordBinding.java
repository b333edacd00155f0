/*
 * Abstract data-binding base for the hot_word layout, holding the word list, root layout, loading
 * icon, refresh icon and refresh button. The constructor sets these final fields once and passes
 * the binding component, root and localFieldCount to ViewDataBinding, which uses the count for
 * observable fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/** Binding of the hot_word layout (generated-code shape: the views it holds by role). */
public abstract class HotWordBinding extends ViewDataBinding {
    public final RecyclerView hotWordList;
    public final LinearLayout rootLayout;
    public final ImageView loadingIcon;
    public final ImageButton refreshIcon;
    public final FrameLayout refreshButton;

    protected HotWordBinding(Object component, View root, int localFieldCount, RecyclerView hotWordList, LinearLayout rootLayout, ImageView loadingIcon, ImageButton refreshIcon, FrameLayout refreshButton) {
        super(component, root, localFieldCount);
        this.hotWordList = hotWordList;
        this.rootLayout = rootLayout;
        this.loadingIcon = loadingIcon;
        this.refreshIcon = refreshIcon;
        this.refreshButton = refreshButton;
    }
}
