/*
 * Runs one deferred action picked by kind on the object it holds. commit() blocks until the
 * preferences are written on whichever thread calls run, and its boolean result is discarded.
 */
package tasks;

import android.content.SharedPreferences;

/** Shared background task; kind 25 commits a preferences editor. */
public final class EditorTask implements Runnable {
    public final Object target;
    public final int kind;

    public EditorTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 25 returns without casting target, so it never throws.
        switch (kind) {
            case 25:
                ((SharedPreferences.Editor) target).commit();
                return;
            default:
                return;
        }
    }
}
