package androidx.recyclerview.widget;

import android.content.SharedPreferences;

/**
 * Shared task (a project class in a library package); kind selects the work. Kind 15: remove a
 * key whose stored value has the wrong type, and commit (PrefsRequest.commitLater).
 */
public final class f_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;
    public final boolean flag;

    public f_2(Object target, int kind, Object arg, boolean flag) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((SharedPreferences.Editor) target).remove((String) arg).commit();
                return;
            default:
                return;
        }
    }
}
