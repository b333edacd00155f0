/*
 * Wraps a PopupWindow that drops down under an anchor view and can dim the host activity while it
 * is open. Callers fill the wrapper through the static setters, then must call build before
 * showAsDropDown, because showAsDropDown uses the PopupWindow that build creates. The dim is the
 * window's alpha: showAsDropDown lowers it, and the dismiss callback set in build puts it back to
 * 1 before passing the dismiss on to the caller's listener.
 */
package com.torrovex.launcher.applock;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup menu over an activity. Set up through the static setters, then build; with the dark
 * background on, the activity's window is dimmed while the popup shows and restored on dismiss.
 */
public final class CustomPopWindow {
    private final Activity mActivity;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private boolean mBackgroundDark;
    /**
     * Starts at 1, fully opaque, so enabling the dark background without setBackgroundDarkAlpha
     * gives no visible dim.
     */
    private float mBackgroundDarkAlpha = 1f;
    private boolean mOutsideTouchableDismiss;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public CustomPopWindow(Activity activity) {
        mActivity = activity;
    }

    public static void setContentView(CustomPopWindow window, View contentView) {
        window.mContentView = contentView;
    }

    public static void enableBackgroundDark(CustomPopWindow window) {
        window.mBackgroundDark = true;
    }

    /**
     * Takes no value: the dim is always 0.7.
     */
    public static void setBackgroundDarkAlpha(CustomPopWindow window) {
        window.mBackgroundDarkAlpha = 0.7f;
    }

    public static void enableOutsideTouchableDismiss(CustomPopWindow window) {
        window.mOutsideTouchableDismiss = true;
    }

    public static void setOnDismissListener(CustomPopWindow window, PopupWindow.OnDismissListener listener) {
        window.mOnDismissListener = listener;
    }

    public static void build(CustomPopWindow window) {
        // The content view is read here, so setContentView must come first; calling it after build
        // does not change this popup.
        PopupWindow popup = new PopupWindow(window.mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(window.mOutsideTouchableDismiss);
        // Restores full opacity on every dismiss, whether or not a dim was applied, then forwards
        // to the caller's listener if one was set.
        popup.setOnDismissListener(() -> {
            window.setWindowAlpha(1f);
            if (window.mOnDismissListener != null) {
                window.mOnDismissListener.onDismiss();
            }
        });
        window.mPopupWindow = popup;
    }

    public void showAsDropDown(View anchor, int x, int y) {
        if (mBackgroundDark) {
            setWindowAlpha(mBackgroundDarkAlpha);
        }
        // mPopupWindow stays null until build runs, so build must be called before this.
        mPopupWindow.showAsDropDown(anchor, x, y);
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }
}
