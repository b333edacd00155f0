package cache;

/** A value held by the cache. */
public interface StoredValue {
}
