package app.preview.sheet;

import android.view.View;

/**
 * The preview bottom sheet's part that is told whether themed icons are available: the listener (a
 * Consumer of Boolean or a one-argument function) hears it on the view's thread; null while nobody
 * listens.
 */
public class BottomSheetHolder {
    public Object listener;
    public View view;
}
