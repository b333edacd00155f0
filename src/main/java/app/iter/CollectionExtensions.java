package app.iter;

import java.util.function.Predicate;

/** Small helpers over collections. */
public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    /** The first element that matches, or null when none does (or the collection is null). */
    public static <T> T findFirst(Iterable<? extends T> items, Predicate<? super T> predicate) {
        if (items != null) {
            for (T item : items) {
                if (predicate.test(item)) {
                    return item;
                }
            }
        }
        return null;
    }
}
