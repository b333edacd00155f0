/*
 * Static wrappers for runtime permission checks and requests, clip-reveal launch options and
 * sending a PendingIntent. Each check returns the platform's PERMISSION_GRANTED or
 * PERMISSION_DENIED value for one named permission. The MainActivity overloads perform the same
 * calls as their Activity or Context counterparts. Request results arrive through the activity's
 * onRequestPermissionsResult with the request code used here.
 */
package app.theme.options;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galnerel.edit.studio.MainActivity;

public abstract class PermissionHelper
{
    public static int checkMediaImagesPermission(Activity act) {
        return act.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
    }
    public static int checkStoragePermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }
    public static int checkMediaImagesPermission(MainActivity act) {
        return act.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
    }
    public static ActivityOptions makeClipRevealOptions(View window,int s,int s2) {
        // The reveal starts at the view's top-left corner and grows to width s and height s2.
        return ActivityOptions.makeClipRevealAnimation(window, 0, 0, s,s2);
    }
    public static void requestPermissions(int requestCode, Activity act, String[] permission) {
        act.requestPermissions(permission,requestCode);
    }
    public static void sendPendingIntent(PendingIntent doc, Bundle end) throws PendingIntent.CanceledException {
        // Sends with no context, code 0, fill-in intent, finish callback, handler or required
        // permission, passing only the options bundle. Throws CanceledException if the
        // PendingIntent can no longer send.
        doc.send(null, 0, null, null, null, null, end);
    }
    public static void requestPermissions(MainActivity act, String[] permission) {
        // Always uses request code 100, which the activity's result handler must match.
        act.requestPermissions(permission,100);
    }
    public static int checkReadStoragePermission(Activity context) {
        return context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }
    public static int checkReadStoragePermission(MainActivity act) {
        return act.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }
}
