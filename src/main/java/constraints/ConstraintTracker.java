package constraints;

import android.content.Context;

import androidx.work.Logger;

import concurrent.BackgroundExecutor;
import app.holder.TaggedHolder;
import listeners.ConstraintListener;
import taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Tracks the state of a constraint and notifies its listeners of changes.
 */
public abstract class ConstraintTracker<T> {

    private static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    public final Object lock;  // synchronizes access to constraint state and listeners.

    public final Context appContext;
    public final TaskExecutor taskExecutor;

    // Synchronized on {@code lock}
    public T currentState;

    public final LinkedHashSet<ConstraintListener<T>> listeners;

    public abstract void startTracking();

    public abstract void stopTracking();

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {

        lock = new Object();
        // Only the application context is kept, so a long-lived tracker does not hold a caller's
        // Activity.
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
        // Insertion-ordered and without duplicates. Adding the same listener twice keeps one
        // entry, and the snapshot in setState preserves this order.
        listeners = new LinkedHashSet<>();
    }

    /**
     * Removes a listener and stops tracking once no listeners are left.
     *
     * @param listener the listener to remove.
     */
    public final void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // Tracking stops only when this call removed the last listener. Removing an unknown
            // listener never calls stopTracking.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /** @return The current constraint state. */
    public abstract T computeState();

    /**
     * This records the new state and passes a snapshot of the listeners to the background
     * executor. Equal states, including null to null, are dropped.
     */
    public final void setState(final T newState) {
        synchronized (lock) {
            // If there is no state change, return immediately.
            if (currentState == newState
                    || (currentState != null && currentState.equals(newState))) {
                return;
            }

            currentState = newState;

            // The copy is taken under the lock, so later add or remove calls do not change the
            // list the background task iterates.
            final List<ConstraintListener<T>> listenersList = new ArrayList<>(listeners);
            ((BackgroundExecutor) ((TaggedHolder) taskExecutor).executor).execute(
                    new androidx.recyclerview.widget.m_2(1, this, listenersList));
        }
    }

}
