/*
 * Reports a fixed class name, label, to accessibility services for any view it is set on, in place
 * of the view's own class.
 */
package com.android.customization.model.color;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/** Gives a view a fixed class name for accessibility services. */
public final class AccessibilityLabelDelegate extends View.AccessibilityDelegate {
    public final String label;

    public AccessibilityLabelDelegate(String label) {
        this.label = label;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // Runs first, so the class name it fills in is then replaced by label.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(label);
    }
}
