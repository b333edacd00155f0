package app.holder;

import android.app.Activity;
import android.view.View;

/**
 * Shared click listener; kind selects the action and the target's type. Kind 16: a toolbar's
 * navigation button goes back in its activity. Kinds not written here do nothing yet; each part
 * that constructs one adds its case.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ClickHandler(Object target, int kind) {
        this(target, kind, null, null);
    }

    public ClickHandler(Object target, int kind, Object arg1, Object arg2) {
        this.target = target;
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 16:
                ((Activity) target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
