package androidx.appcompat.app;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for appcompat's ToolbarActionBar as the merged menu lambdas of the project's dispatchers
 * see it under its shrunk name (no public API gives it): a holds the toolbar wrapper (its a is the
 * Toolbar), b the window callback, w() the toolbar's menu.
 */
public class e1_2 {
    public final ToolbarHolder a;
    public final n0 b;

    public e1_2(Toolbar toolbar, Window.Callback callback) {
        this.a = new ToolbarHolder(toolbar);
        this.b = new n0(callback);
    }

    public Menu w() {
        return a.a.getMenu();
    }

    /** The toolbar wrapper of the action bar. */
    public static final class ToolbarHolder {
        public final Toolbar a;

        public ToolbarHolder(Toolbar toolbar) {
            this.a = toolbar;
        }
    }
}
