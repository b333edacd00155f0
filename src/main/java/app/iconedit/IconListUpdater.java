/*
 * Applies a freshly loaded icon list to ChangeIconSelectActivity, doing nothing once the activity
 * is finishing. The adapter's list is replaced, the loading view hidden, and then either the
 * adapter is refreshed or, when notifyOnly is false, a short toast is shown and the activity
 * closed.
 */
package app.iconedit;

import android.widget.Toast;

import com.welrovan.editlib.ChangeIconSelectActivity;
import com.welrovan.oreo.R;

import java.util.ArrayList;

public final class IconListUpdater implements Runnable {
    public final ChangeIconSelectActivity activity;
    public final ArrayList icons;
    public final boolean notifyOnly;

    public IconListUpdater(ChangeIconSelectActivity activity, ArrayList icons, boolean notifyOnly) {
        this.activity = activity;
        this.icons = icons;
        this.notifyOnly = notifyOnly;
    }

    @Override
    public final void run() {
        ChangeIconSelectActivity icA = activity;
        ArrayList items = icons;
        boolean notifyChanged = notifyOnly;
        int mode = ChangeIconSelectActivity.mode;
        if (!icA.isFinishing()) {
            // The lock covers clear and addAll together, so a reader holding the same lock sees
            // the old list or the new one, not a partial one.
            synchronized(icA.adapter.items) {
                icA.adapter.items.clear();
                icA.adapter.items.addAll(items);
            }

            icA.loadingView.setVisibility(8);
            if (notifyChanged) {
                icA.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(icA, R.string.sorry_can_not_find_icon_pack, 0).show();
                icA.finish();
            }

        }
    }
}
