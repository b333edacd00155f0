package app.model;

import app.fetch.DataFetcher;
import app.fileops.Key;

/** One way to load a model: the key of its source and the fetcher that reads it. */
public final class LoadData {
    public final Key sourceKey;
    public final DataFetcher fetcher;

    public LoadData(Key sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
