package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

/**
 * Stand-in for appcompat's ToolbarActionBar window-callback wrapper under its shrunk name: it
 * forwards every window callback to a, the wrapped callback.
 */
public class n0 extends WindowCallbackWrapper {
    public final Window.Callback a;

    public n0(Window.Callback callback) {
        super(callback);
        this.a = callback;
    }
}
