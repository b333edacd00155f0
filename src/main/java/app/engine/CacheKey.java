package app.engine;

/** The key a loaded resource is cached under. */
public interface CacheKey {
}
