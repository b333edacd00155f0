package app.paged;

/** One page: its item (name, whether it is pinned) and the range of list indexes it covers. */
public final class PageEntry {
    /** What a page shows. */
    public static final class Item {
        public final String name;
        public final boolean pinned;

        public Item(String name, boolean pinned) {
            this.name = name;
            this.pinned = pinned;
        }
    }

    public final Item item;
    public final int startIndex;
    public final int endIndex;

    public PageEntry(Item item, int startIndex, int endIndex) {
        this.item = item;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}
