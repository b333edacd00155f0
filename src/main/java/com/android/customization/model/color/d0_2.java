package com.android.customization.model.color;

/** Told the page a paged grid has scrolled to. */
public interface d0_2 {
    void a(int page);
}
