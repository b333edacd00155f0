package app.fetch;

/** Reads the data of a load; getDataSource tells where from (local, remote, cache ...). */
public interface DataFetcher {
    int getDataSource();
}
