package anim;

import android.app.Activity;
import android.widget.TextView;

import com.welrovan.oreo.R;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;

import appinfo.AppItem;

/**
 * Keeps the app picker's title in step with the selection: "title (checked/total)". Made only when
 * the picker has a title.
 */
public final class FabAnimatorHolder {
    public final Activity host;

    public FabAnimatorHolder(Activity host) {
        this.host = host;
    }

    public void refresh() {
        ArrayList<AppItem> apps = SelectAppsActivity.allApps;
        if (apps == null) {
            return;
        }
        int checked = 0;
        for (AppItem app : apps) {
            if (app.checked) {
                checked++;
            }
        }
        TextView titleView = host.findViewById(R.id.app_select_title);
        String title = host.getIntent().getStringExtra("extra_title");
        titleView.setText(title + " (" + checked + "/" + apps.size() + ")");
    }
}
