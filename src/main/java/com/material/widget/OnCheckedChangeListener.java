package com.material.widget;

/** Told when a {@link Switch} changes its checked state. */
public interface OnCheckedChangeListener {
    void onCheckedChanged(boolean checked);
}
