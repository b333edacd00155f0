package com.torrovex.launcher.util;

/** Told when the Home key is pressed. */
public interface HomeListener$OnHomePressedListener {
    void onHomePressed();
}
