package app.image2;

/**
 * A background step of the image screens, kind picks which. The icon picker's view model holds a
 * kind 6 one; nothing runs it yet.
 */
public final class Worker {
    public final int kind;

    public Worker(int kind) {
        this.kind = kind;
    }
}
