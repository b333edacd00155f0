package listeners;

/** Told the new state of a constraint each time a ConstraintTracker's state changes. */
public interface ConstraintListener<T> {
    void onConstraintChanged(T newValue);
}
