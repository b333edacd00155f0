package cache;

/** A value in use, with whether it may be cached and who is told on its release. */
public final class CachedValue {
    public final StoredValue resource;
    public final boolean cacheable;
    public final boolean recyclable;
    public final CacheKey key;
    public final ReleaseListener listener;

    public CachedValue(StoredValue resource, boolean cacheable, boolean recyclable, CacheKey key, ReleaseListener listener) {
        this.resource = resource;
        this.cacheable = cacheable;
        this.recyclable = recyclable;
        this.key = key;
        this.listener = listener;
    }
}
