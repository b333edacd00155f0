package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window-insets listener whose kind picks what it pads. Kind 4: a bottom bar takes the navigation
 * bar's height as bottom padding, so its buttons stay above the bar.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public PaddingInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind == 4) {
            int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        }
        return insets;
    }
}
