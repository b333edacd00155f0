package com.android.customization.picker.data.config;

/** Where a reset layout places its widgets. */
public enum LayoutGravity {
    TOP, CENTER, BOTTOM
}
