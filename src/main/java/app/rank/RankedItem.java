package app.rank;

/** An entry ordered by its rank, highest first (SortComparator kind 2). */
public interface RankedItem {
    int getRank();
}
