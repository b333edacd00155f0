package app.lifecycle.result;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in for the activity-result registry's internal pair of a key's contract and callback (no
 * public API gives it).
 */
public class CallbackEntry {
    public final ActivityResultContract<?, ?> contract;
    public final ActivityResultCallback<?> callback;

    public CallbackEntry(ActivityResultContract<?, ?> contract, ActivityResultCallback<?> callback) {
        this.contract = contract;
        this.callback = callback;
    }
}
