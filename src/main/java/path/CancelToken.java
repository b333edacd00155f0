package path;

/** Marks a running job cancelled; the job checks it between steps. */
public final class CancelToken {
    public volatile boolean cancelled;
}
