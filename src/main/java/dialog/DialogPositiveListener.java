package dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Shared dialog button listener; kind selects the action. Kind 0: leave the screen (the app-lock
 * risk dialog's exit button). Kinds not written here do nothing yet; each part that constructs
 * one adds its case.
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
            default:
                return;
        }
    }
}
