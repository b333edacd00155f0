package androidx.core.view;

/**
 * Stand-in for androidx.core's API-30 WindowInsetsControllerCompat implementation under its shrunk
 * name: a kind, the view c and the platform WindowInsetsController d.
 */
public class h0_2 {
    public final int a;
    public Object c;
    public Object d;

    public h0_2(int kind, Object view) {
        this.a = kind;
        this.c = view;
    }
}
