package androidx.fragment.app;

import java.util.HashSet;

/**
 * Stand-in for a fragment special-effects operation under its shrunk name: b holds the effects
 * still running; c marks one of them complete.
 */
public class q2_2 {
    public final HashSet<Object> b = new HashSet<>();

    public void c(Object effect) {
        b.remove(effect);
    }
}
