package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Shared dialog button listener; kind selects the action. Kind 0: leave the screen (the app-lock
 * risk dialog's exit button). Kind 1: open the overlay-permission setting (eye protection). Kinds
 * not written here do nothing yet; each part that constructs one adds its case.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogPositiveListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ((Activity) target).finish();
                return;
            case 1:
                // The eye-protection screen's overlay-permission notice: open the app's
                // draw-over-other-apps setting.
                Activity activity = (Activity) target;
                activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName())));
                return;
            default:
                return;
        }
    }
}
