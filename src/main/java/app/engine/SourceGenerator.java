package app.engine;

import app.fetch.DataFetcher;
import app.fileops.Key;
import app.model.LoadData;

/**
 * Loads a resource from its source: the load in progress, the key it was asked for, data waiting
 * to be written to the cache, the helper with the cache policy, and the callback told the outcome.
 */
public final class SourceGenerator {
    /** Told how a fetch ended. */
    public interface FetcherReadyCallback {
        void reschedule();

        void onFetchReady(Key sourceKey, Object data, DataFetcher fetcher, int dataSource, CacheKey originalKey);

        void onFetchFailed(CacheKey originalKey, Exception e, DataFetcher fetcher, int dataSource);
    }

    /** What a load needs: the cache policy. */
    public static final class Helper {
        public final CachePolicy cachePolicy;

        public Helper(CachePolicy cachePolicy) {
            this.cachePolicy = cachePolicy;
        }
    }

    public final Helper helper;
    public final FetcherReadyCallback callback;
    public volatile LoadData loadingData;
    public CacheKey originalKey;
    public Object dataToCache;

    public SourceGenerator(Helper helper, FetcherReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }
}
