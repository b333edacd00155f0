package app.pool;

/** A key of a grouped pool; offer() hands a key that is no longer needed back for reuse. */
public interface PoolKey {
    void offer();
}
