package app.order;

/** An entry ordered by its index, ascending (SortComparator kind 7). */
public class IndexedItem {
    public int index;
}
