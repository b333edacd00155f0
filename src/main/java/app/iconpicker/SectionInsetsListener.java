/*
 * On each inset dispatch, sets the view's bottom padding to the bottom system inset and keeps the
 * other three sides.
 */
package app.iconpicker;

import android.view.View;
import android.view.WindowInsets;

/** Keeps the section list above the navigation bar. */
public final class SectionInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Replaces the bottom padding rather than adding to it, so repeated dispatches do not
        // stack.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
