package com.android.customization.model.color;

/** Colours a colour option shows in its tile. */
public interface PreviewInfo {
}
