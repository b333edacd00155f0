package app.wallpaper.picker;

import java.util.concurrent.Callable;

/** A Callable that hands back a value it already has. */
public final class CompletedCallable implements Callable<Object> {
    public final Object value;

    public CompletedCallable(Object value) {
        this.value = value;
    }

    @Override
    public Object call() {
        return value;
    }
}
