package androidx.appcompat.widget;

import android.view.View;

/**
 * Stand-in for appcompat's tooltip handler under its shrunk name (a view's long-press tooltip):
 * c shows the anchor's tooltip text, fromTouch telling whether a touch asked for it.
 */
public class q3_2 {
    public final View a;
    public boolean shown;
    public boolean fromTouch;

    public q3_2(View anchor) {
        this.a = anchor;
    }

    public void c(boolean fromTouch) {
        this.fromTouch = fromTouch;
        this.shown = a.isAttachedToWindow();
    }
}
