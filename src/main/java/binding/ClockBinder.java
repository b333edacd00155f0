package binding;

/** Holds the target whose configuration a posted update refreshes (RunnableTask kind 19). */
public final class ClockBinder {
    public final BindingTarget target;

    public ClockBinder(BindingTarget target) {
        this.target = target;
    }
}
