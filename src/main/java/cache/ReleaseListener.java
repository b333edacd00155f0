package cache;

/** Told when a value that was in use is released, so it can go back into the cache. */
public interface ReleaseListener {
    void onReleased(CacheKey key, CachedValue value);
}
