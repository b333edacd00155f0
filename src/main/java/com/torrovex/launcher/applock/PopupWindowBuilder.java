/*
 * Wraps a single object that is either a CustomPopWindow or a Collator, chosen by constructor. The
 * popup setters forward to static CustomPopWindow helpers, and create() finishes building the
 * popup. matches() runs a collator-based comparison. Methods cast mImpl to the type they need, so
 * the popup methods require the activity constructor and matches() requires the no-argument one;
 * otherwise the cast throws ClassCastException.
 */
package com.torrovex.launcher.applock;

import android.view.View;
import android.widget.PopupWindow;

import java.text.Collator;

public final class PopupWindowBuilder {

    private final Object mImpl;

    /**
     * PRIMARY strength makes the comparisons in matches ignore differences weaker than base
     * letters, such as case and accents.
     */
    public PopupWindowBuilder() {
        mImpl = Collator.getInstance();
        ((Collator) mImpl).setStrength(Collator.PRIMARY);
        ((Collator) mImpl).setDecomposition(Collator.CANONICAL_DECOMPOSITION);
    }

    public PopupWindowBuilder(AppLockActivity activity) {
        mImpl = new CustomPopWindow(activity);
    }

    public CustomPopWindow create() {
        CustomPopWindow popWindow = (CustomPopWindow) mImpl;
        CustomPopWindow.build(popWindow);
        return popWindow;
    }

    public void enableBackgroundDark() {
        CustomPopWindow.enableBackgroundDark((CustomPopWindow) mImpl);
    }

    public void enableOutsideTouchableDissmiss() {
        CustomPopWindow.enableOutsideTouchableDismiss((CustomPopWindow) mImpl);
    }

    public boolean matches(String constraint, String value) {
        Collator collator = (Collator) mImpl;
        int comparaResult = collator.compare(constraint, value);
        if (comparaResult == -1) {
            // Region one: constraint < value
            comparaResult = collator.compare(constraint + '\uffff', value);
            if (comparaResult <= -1) {
                return false;
            } else {
                return true;
            }
        }
        if (comparaResult == 0) {
            return true;
        }
        return false;
    }

    public void setBgDarkAlpha() {
        CustomPopWindow.setBackgroundDarkAlpha((CustomPopWindow) mImpl);
    }

    public void setOnDissmissListener(PopupWindow.OnDismissListener listener) {
        CustomPopWindow.setOnDismissListener((CustomPopWindow) mImpl, listener);
    }

    public void setView(View contentView) {
        CustomPopWindow.setContentView((CustomPopWindow) mImpl, contentView);
    }
}
