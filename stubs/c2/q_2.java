package c2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

/**
 * Stand-in for the slice library's row view under its shrunk name (androidx.slice is not served
 * here): F its row action, whose sender a_5 fires the slice's PendingIntent; C whether the row
 * shows its action as running; v() redraws the row.
 */
public class q_2 extends FrameLayout {
    public RowAction F;
    public boolean C;

    public q_2(Context context) {
        super(context);
    }

    public void v() {
        invalidate();
    }

    /** The action of a row. */
    public static class RowAction {
        public ActionSender a_5;
    }

    /** Fires the action with an optional fill-in intent. */
    public interface ActionSender {
        void a(Context context, Intent fillIn) throws PendingIntent.CanceledException;
    }
}
