package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The rate prompt. clickListener is what its rate button runs.
 */
public final class RateDialog extends Dialog {
    public View.OnClickListener clickListener;

    public RateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
