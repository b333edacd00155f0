package cache;

/** The key a cached value is kept under; equal keys name the same value. */
public interface CacheKey {
}
