package g5;

/** An item kept in a pool between uses; both references are dropped before it goes back. */
public class PooledItem {
    public Object payload;
    public Object tag;
}
