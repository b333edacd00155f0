package iconpicker;

import java.util.List;

import app.ui2.CallbackAdapter;

/** Kind 0: hands the loaded icon colour options to the section's callback on the main thread. */
public final class CallbackRunnable implements Runnable {
    public final CallbackAdapter callback;
    public final List options;
    public final int kind;

    public CallbackRunnable(CallbackAdapter callback, List options, int kind) {
        this.callback = callback;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onListLoaded(options);
    }
}
