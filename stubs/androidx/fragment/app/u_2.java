package androidx.fragment.app;

import java.util.ArrayList;

/**
 * Stand-in for a fragment special-effects controller under its shrunk name: b the pending and c
 * the running operations.
 */
public class u_2 {
    public final ArrayList<Object> b = new ArrayList<>();
    public final ArrayList<Object> c = new ArrayList<>();
}
