package listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrovan.oreo.R;
import com.welrovan.select.activities.SelectAppsActivity;

import appinfo.AppItem;

/**
 * Click on an app cell of the picker, by kind. Kind 1: toggles the app's check mark; a new check
 * past the picker's maximum is refused. The title count follows.
 */
public final class AppItemClickListener implements View.OnClickListener {
    public final SelectAppsActivity activity;
    public final int kind;
    public final AppItem app;
    public final ImageView checkView;

    public AppItemClickListener(SelectAppsActivity activity, int kind, AppItem app, ImageView checkView) {
        this.activity = activity;
        this.kind = kind;
        this.app = app;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        if (!app.checked) {
            int checked = 0;
            for (AppItem item : SelectAppsActivity.allApps) {
                if (item.checked) {
                    checked++;
                }
            }
            if (checked >= activity.maxCount) {
                Toast.makeText(activity, "Over max limit", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        app.checked = !app.checked;
        checkView.setImageResource(app.checked ? R.drawable.app_check : R.drawable.app_uncheck);
        if (activity.titleHelper != null) {
            activity.titleHelper.refresh();
        }
    }
}
