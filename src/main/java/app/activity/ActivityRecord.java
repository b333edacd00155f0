package app.activity;

import android.app.Activity;

import executor.CallbackExecutor;
import state.ActivityState;
import state.ResultConsumer;

/**
 * Carries the activity and callback of a single attach call.
 */
public final class ActivityRecord {
    public final Activity activity;
    public final ResultConsumer callback;
    /**
     * Stays null until set; attach copies it from an existing record for the same activity.
     */
    public ActivityState result;

    public ActivityRecord(Activity activity, CallbackExecutor key, ResultConsumer callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
