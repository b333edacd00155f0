package protect;

import android.app.Activity;
import android.content.DialogInterface;

import com.torrovex.launcher.appbadge.BadgeAppListAdapter;
import com.torrovex.launcher.locker.ChooseLockPattern;

/**
 * Shared "protect" dialog button listener; kind selects the action. Kind 1: the app-lock risk
 * dialog's protect button opens pattern setup (request 1103). Kind 0: the badge screen's "turn on
 * notification access" button (target the BadgeAppListAdapter) opens the system's settings with
 * the access guide.
 */
public final class ProtectAppClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ProtectAppClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                BadgeAppListAdapter.showAccessNotificationGuide((BadgeAppListAdapter) target);
                return;
            case 1:
                ChooseLockPattern.startChooseLockActivity((Activity) target, 1103);
                return;
            default:
                return;
        }
    }
}
