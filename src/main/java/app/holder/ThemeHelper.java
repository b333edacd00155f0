package app.holder;

/**
 * Shared task holder; kind selects the work and the types of its two arguments. No kind is
 * written yet: each part that constructs one adds its case (PrefsRequest only names the type).
 */
public final class ThemeHelper implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ThemeHelper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                return;
        }
    }
}
