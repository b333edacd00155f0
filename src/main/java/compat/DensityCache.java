package compat;

import android.util.SparseArray;

/** Drawables already scaled for the display density, by resource id. */
public final class DensityCache {
    public static final SparseArray<Object> cache = new SparseArray<>();
}
