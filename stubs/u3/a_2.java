package u3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Coil 3's collection helper under its shrunk name: an unmodifiable copy of a list. */
public final class a_2 {
    public static List V(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
