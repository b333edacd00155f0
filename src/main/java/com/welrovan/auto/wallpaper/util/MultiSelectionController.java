package com.welrovan.auto.wallpaper.util;

/**
 * Keeps the multi-selection state of the gallery's chosen-photo grid and tells its
 * {@link Callbacks} when the selection becomes empty or non-empty.
 */
public class MultiSelectionController {

    public interface Callbacks {
        void onStateChanged(boolean haveItemsSelected);
    }
}
