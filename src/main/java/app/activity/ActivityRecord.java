/*
 * Pairs an activity with the callback and executor from one attach call, and keeps the last layout
 * info seen for it so that later registrations for the same activity can be answered at once.
 */
package app.activity;

import android.app.Activity;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

import java.util.concurrent.Executor;

public final class ActivityRecord {
    public final Activity activity;
    public final Consumer callback;
    public final Executor executor;
    public WindowLayoutInfo result;

    public ActivityRecord(Activity activity, Executor key, Consumer callback) {
        this.activity = activity;
        this.callback = callback;
        this.executor = key;
    }

    /**
     * Delivers the given info to the callback on the executor passed to attach.
     */
    @SuppressWarnings("unchecked")
    public void accept(WindowLayoutInfo info) {
        executor.execute(() -> callback.accept(info));
    }
}
