package com.android.customization.model.iconback;

/**
 * One icon-back (plate behind the icon) choice: how far the icon is shifted on the plate and how
 * large the plate's mask is.
 */
public class IconBackOption {
    public float offsetX;
    public float offsetY;
    public float maskScale = 1f;
}
