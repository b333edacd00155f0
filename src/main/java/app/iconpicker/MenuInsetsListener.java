/*
 * Each time insets are applied, sets the view's top margin to the top system inset and passes the
 * insets on unchanged.
 */
package app.iconpicker;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/** Places the floating menu (apply button) below the status bar. */
public final class MenuInsetsListener implements View.OnApplyWindowInsetsListener {
    public final IconCustomizationFragment fragment;

    public MenuInsetsListener(IconCustomizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-capable layout params can hold a margin. Views with other params are left as
        // they are.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = insets.getSystemWindowInsetTop();
            // Setting the params again makes the new margin take effect in the next layout.
            view.setLayoutParams(params);
        }
        // Returned unconsumed, so other views still receive the same insets.
        return insets;
    }
}
