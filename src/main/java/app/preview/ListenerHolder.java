package app.preview;

import android.view.View;

/**
 * A preview section that is told whether themed icons are available: the listener (a Consumer of
 * Boolean or a one-argument function) hears it on the view's thread; null while nobody listens.
 */
public class ListenerHolder {
    public Object listener;
    public View view;
}
