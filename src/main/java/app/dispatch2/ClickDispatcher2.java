/*
 * Routes a dialog button click to one action, chosen by the mode fixed at construction, and casts
 * the stored target to the type that mode expects. Modes 0 and 1 turn the clicked button index
 * into a wallpaper target code and start a background task. Mode 2 opens the system
 * overlay-permission screen for the app, and any other mode launches PermissionHelperActivity.
 */
package app.dispatch2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;

import com.example.application.usetime.AppStatsApplicationActivity;
import com.example.application.usetime.PermissionHelperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import app.iconsettings.ToggleHandler;
import rounded.corners.roundcorner.MainActivity;

public final class ClickDispatcher2 implements DialogInterface.OnClickListener
{
    /**
     * Chooses the branch in onClick; the caller must pair each mode with a target of the matching
     * type, or the cast in that branch throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public ClickDispatcher2(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        WallpaperSetActivity activity;
        switch (mode)
        {
            case 0:
                // Button index 0 gives 1, 1 gives 2, and any other index (e.g. 2) gives 3, which
                // WallpaperOrIconTask applies to both wallpaper targets.
                int k = (which == 0 ? 1 : (which == 1 ? 2 : 3));
                activity = (WallpaperSetActivity) target;
                // The activity is passed both as the owner and as the Context; the task reads the
                // bitmap to apply from it in onPreExecute.
                new WallpaperOrIconTask(activity, activity, k)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;

            // The target must be an AsyncTask that has not yet run, since AsyncTask.execute throws
            // IllegalStateException on a second call.
            case 1:
                k = (which == 0 ? 1 : (which == 1 ? 2 : 3));
                ((AsyncTask) target).execute(new Integer[]{k});
                return;

            case 2:
                ToggleHandler menuClickListener = (ToggleHandler) target;
                // The "package:" URI opens the overlay-permission screen for this app's own
                // package, read from the MainActivity held by the ToggleHandler.
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + ((MainActivity) menuClickListener.target).getPackageName())
                );
                ((MainActivity) menuClickListener.target).startActivity(intent);
                dialog.dismiss();
                return;

            // Covers every mode other than 0, 1 and 2.
            default:
                int state = AppStatsApplicationActivity.state;
                Context context = (AppStatsApplicationActivity) target;
                Intent intent2 = new Intent(context, PermissionHelperActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
        }
    }
}
