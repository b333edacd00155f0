/*
 * Handles dialog item clicks for two callers, chosen by action. With 0, the target is a
 * ClickDispatcher3 whose own target is the WallpaperCropperActivity, and the chosen list position
 * becomes the mode of a WallpaperApplyTask2 run on the thread pool. Any other action treats the
 * target as a ToggleHandler holding a MainActivity. It then opens the system overlay-permission
 * screen for that app's package and dismisses the dialog.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;

import app.iconsettings.ToggleHandler;
import com.welrovan.theme.store.WallpaperCropperActivity;

import rounded.corners.roundcorner.MainActivity;

public final class WallpaperOptionListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int action;

    /**
     * @param action: 0 open with wallpaper option lists
     *              otherwise: ok  Display Overlay Permission
     */
    public WallpaperOptionListener(Object obj, int action) {
        this.target = obj;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // option 0 -> mode 1, option 1 -> mode 2, any other -> mode 3
                int policy = which != 0 ? which == 1 ? 2 : 3 : 1;
                // The same activity is passed as both the activity and the context.
                new WallpaperApplyTask2((WallpaperCropperActivity) ((ClickDispatcher3)target). target, (WallpaperCropperActivity) (((ClickDispatcher3)target). target), policy).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                break;
            default:
                ToggleHandler helper = ((ToggleHandler) target);
                Intent overLayPermission = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,  Uri.parse("package:" + ((MainActivity)helper. target).getPackageName()));
                ((MainActivity)helper. target).startActivity(overLayPermission);
                dialog.dismiss();

                break;
        }
    }
}
