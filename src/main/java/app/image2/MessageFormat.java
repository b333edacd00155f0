package app.image2;

import java.util.List;

public final class MessageFormat {
    /** The n-th element from the end: 1 is the last. */
    public static Object getFromEnd(int n, List list) {
        return list.get(list.size() - n);
    }
}
