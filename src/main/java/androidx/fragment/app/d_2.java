package androidx.fragment.app;

import android.view.View;

import com.torrovex.launcher.widget.custom.ComposeClockWeatherBottomDialogFragment;

/**
 * A UI step chosen by its arguments (a project class under a library package name): a compose
 * clock style finished downloading, so the sheet hides its progress, the widget takes the style
 * and the sheet closes.
 */
public final class d_2 implements Runnable {
    public final Object fragment;
    public final Object callback;
    public final Object progressBar;
    public final Object type;

    public d_2(Object fragment, Object callback, Object progressBar, Object type) {
        this.fragment = fragment;
        this.callback = callback;
        this.progressBar = progressBar;
        this.type = type;
    }

    @Override
    public void run() {
        ComposeClockWeatherBottomDialogFragment sheet = (ComposeClockWeatherBottomDialogFragment) fragment;
        ((View) progressBar).setVisibility(View.GONE);
        sheet.composeWidgetView.updateType((String) type);
        if (sheet.isAdded()) {
            sheet.dismissAllowingStateLoss();
        }
    }
}
