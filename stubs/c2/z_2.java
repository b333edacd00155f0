package c2;

import java.util.Comparator;

/**
 * Stand-in for Coil 3's ordering of service-loader component targets under its shrunk name (internal
 * to Coil): higher priority first. kind is the shrunk comparator's selector; only the
 * priority order (3) is used.
 */
public final class z_2 implements Comparator<Object> {
    public final int kind;

    public z_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((t3.c_2) b).priority(), ((t3.c_2) a).priority());
    }
}
