/*
 * Stand-in for the listener interface of the MaterialWidget library's Switch (served by no registry here).
 */
package com.material.widget;

/** Told when a {@link Switch} changes its checked state. */
public interface OnCheckedChangeListener {
    void onCheckedChanged(boolean checked);
}
