package com.android.customization.model.mask;

/** One icon mask choice: the mask's name and how large the mask is drawn (1 = full size). */
public class IconMaskOption {
    public String name;
    public float scale = 1f;
}
