package com.torrovex.launcher.util;

/** Told when the Home key is pressed. */
public interface OnHomePressedListener {
    void onHomePressed();
}
