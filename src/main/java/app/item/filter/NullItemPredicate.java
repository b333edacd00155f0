/*
 * A predicate over ItemInfo that accepts only null items and rejects every non-null one.
 */
package app.item.filter;

import java.util.Objects;

import java.util.function.Predicate;

public final class NullItemPredicate implements Predicate<com.torrovex.launcher.ItemInfo> {

    public final boolean test(com.torrovex.launcher.ItemInfo itemInfo) {
        return Objects.isNull(itemInfo);
    }
}
