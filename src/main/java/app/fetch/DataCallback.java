package app.fetch;

/** Told the data a fetcher read, or why it could not. */
public interface DataCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
