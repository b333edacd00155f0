package app.iter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Lists made from arrays. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** A fixed-size list view of the array, in its order. */
    public static <T> List<T> toList(T[] array) {
        return Arrays.asList(array);
    }

    /** A new, growable list holding the array's elements in order. */
    public static <T> ArrayList<T> asArrayList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
