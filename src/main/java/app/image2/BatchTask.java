package app.image2;

/** An event posted on the app's event bus, by kind. Kind 2: the day's usage ranking is ready. */
public final class BatchTask {
    public final int kind;

    public BatchTask(int kind) {
        this.kind = kind;
    }
}
