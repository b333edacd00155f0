package v3;

import java.util.List;

/**
 * Told the options a loader produced: a page loader hands its option results to onListLoaded, the
 * colour-option fetch hands its colour options to addColorOption. A user overrides the one it
 * serves.
 */
public interface LoadCallback {
    default void onListLoaded(List optionResults) {
    }

    default void addColorOption(List<?> list) {
    }
}
