/*
 * Handles the lock-time popup built by AppLockActivity.showLockTimeMenu. Each option swaps the
 * selected and unselected icons, saves its constant under "pref_app_lock_time", shows a save toast
 * and dismisses the popup. Cancel only dismisses it.
 */
package com.torrovex.launcher.applock;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrovan.oreo.R;
import com.torrovex.launcher.setting.LauncherPrefs;

final class PopupMenuClickListener implements View.OnClickListener {


    /**
     * Request code passed to ChooseLockPattern both by the Done button and by the More menu.
     */
    public static final int RELOCK_ACTIVITY = 1103;

    /**
     * The two values stored under "pref_app_lock_time"; showLockTimeMenu treats the exit-app value
     * as the default when nothing is saved.
     */
    public static final String PREF_APP_LOCK_TIME_EXIT_APP = "pref_app_lock_time_exit_app";
    public static final String PREF_APP_LOCK_TIME_TURNS_OFF = "pref_app_lock_time_turns_off";

    final AppLockActivity activity;
    final ImageView ivMenu1;
    final ImageView ivMenu2;

    public PopupMenuClickListener(AppLockActivity activity, ImageView ivMenu1, ImageView ivMenu2) {
        this.activity = activity;
        this.ivMenu1 = ivMenu1;
        this.ivMenu2 = ivMenu2;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        ImageView iconMenu2 = ivMenu2;
        ImageView iconMenu1 = ivMenu1;
        AppLockActivity activity = this.activity;
        // The first option stores TURNS_OFF, matching how showLockTimeMenu marks the first icon
        // for that value.
        if (id == R.id.menu1) {

            iconMenu1.setImageDrawable(activity.getResources().getDrawable(R.drawable.app_lock_popu_select));
            iconMenu2.setImageDrawable(activity.getResources().getDrawable(R.drawable.app_lock_popu_unselect));
            LauncherPrefs.putString(activity, "pref_app_lock_time", PREF_APP_LOCK_TIME_TURNS_OFF);
            Toast.makeText(activity, activity.getResources().getString(R.string.app_lock_save_successfully), Toast.LENGTH_SHORT).show();
            // The popup is dismissed through the activity's field, so it only closes the most
            // recently shown popup.
            if (AppLockActivity.getCustomPopWindow(activity) != null) {
                AppLockActivity.getCustomPopWindow(activity).dissmiss();
            }

        } else if (id == R.id.menu2) {

            iconMenu2.setImageDrawable(activity.getResources().getDrawable(R.drawable.app_lock_popu_select));
            iconMenu1.setImageDrawable(activity.getResources().getDrawable(R.drawable.app_lock_popu_unselect));
            LauncherPrefs.putString(activity, "pref_app_lock_time", PREF_APP_LOCK_TIME_EXIT_APP);
            Toast.makeText(activity, activity.getResources().getString(R.string.app_lock_save_successfully), Toast.LENGTH_SHORT).show();
            if (AppLockActivity.getCustomPopWindow(activity) != null) {
                AppLockActivity.getCustomPopWindow(activity).dissmiss();
            }

        } else if (id == R.id.btn_cancel) {
            if (AppLockActivity.getCustomPopWindow(activity) != null) {
                AppLockActivity.getCustomPopWindow(activity).dissmiss();
            }
        }
    }
}
