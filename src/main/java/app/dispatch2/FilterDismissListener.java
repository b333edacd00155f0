/*
 * Runs whenever the filter popup closes, including after confirm or an outside touch. It starts
 * ThemeProgressRunnable with false on a new thread, the counterpart of the true run that
 * ClickDispatcher3 starts when the popup opens.
 */
package app.dispatch2;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

/**
 * starts a ThemeProgressRunnable when the filter PopupWindow is dismissed
 */
public final class FilterDismissListener implements PopupWindow.OnDismissListener {
    public final NewThemeTabActivity activity;

    public FilterDismissListener(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        NewThemeTabActivity activity = this.activity;

        ThemeProgressRunnable mRunnable = new ThemeProgressRunnable(activity, false);
        new Thread(mRunnable).start();
    }
}
