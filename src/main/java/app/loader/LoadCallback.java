package app.loader;

import java.util.List;

/** Receives the options a loader produced, or the error that stopped it. */
public interface LoadCallback {
    void onLoaded(List<?> items);

    void onError(Exception e);
}
