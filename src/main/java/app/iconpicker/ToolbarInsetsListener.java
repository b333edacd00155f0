package app.iconpicker;

import android.view.View;
import android.view.WindowInsets;

/** Without the action bar, the collapsing toolbar starts below the status bar. */
public final class ToolbarInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }
}
