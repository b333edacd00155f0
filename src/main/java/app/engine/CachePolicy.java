package app.engine;

/** Which fetched data is written to the disk cache, by where it came from (a DataFetcher source). */
public interface CachePolicy {
    boolean isDataCacheable(int dataSource);
}
