package listener;

import android.view.View;

import com.welrovan.sidebar.AppListAdapter;
import com.welrovan.sidebar.SidebarItem;

/**
 * Row click of a list item, by kind. Kind 2: an uninstaller row (AppListAdapter, SidebarItem)
 * toggles the item's check mark.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ThemeClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            SidebarItem app = (SidebarItem) item;
            app.checked = !app.checked;
            ((AppListAdapter) owner).notifyDataSetChanged();
        }
    }
}
