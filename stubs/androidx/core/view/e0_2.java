package androidx.core.view;

/**
 * Stand-in for androidx.core's pre-API-30 WindowInsetsControllerCompat implementation under its
 * shrunk name: a kind and the view c whose system bars it controls.
 */
public class e0_2 {
    public final int a;
    public Object c;

    public e0_2(int kind, Object view) {
        this.a = kind;
        this.c = view;
    }
}
