/*
 * Handles clicks in one of two modes set by the action code. Mode 0 treats the target as a
 * CleanerActivity and asks it to uninstall every checked app in its list. Any other code treats
 * the target as a SidebarContainerView and opens the system battery usage summary from that view's
 * context.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.welrovan.oreo.R;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Cast to CleanerActivity or to SidebarContainerView depending on action, so the target and
     * the action code must be constructed to match.
     */
    public final KeyEvent.Callback target;

    public ActionClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    public final void onClick(View v) {
        switch (action) {
            case 0:
                CleanerActivity activity = (CleanerActivity) target;
                boolean hasSelected = false;
                final List<SidebarItem> localItemLists = activity.mAppsListItem;
                for (SidebarItem item : localItemLists) {
                    if (item.checked) {
                        hasSelected = true;
                        activity.uninstallAPK(item.packageName);
                    }
                }

                // Checked only after the whole list has been scanned, so the hint toast appears
                // when no item was checked, including when the list is empty.
                if (!hasSelected) {
                    Toast.makeText(activity, R.string.please_select_unstall, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                intent.setFlags(268435456);
                try {
                    ((SidebarContainerView) target).getContext().startActivity(intent);
                } catch (Exception e) {
                }
        }
    }
}
