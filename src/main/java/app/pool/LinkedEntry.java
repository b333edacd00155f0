package app.pool;

import java.util.ArrayList;

/**
 * A group of a grouped LRU map: its key, its values (the last added is taken first) and its place
 * in the circular list (a new entry links to itself).
 */
public final class LinkedEntry {
    public final PoolKey key;
    public ArrayList values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(PoolKey key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
