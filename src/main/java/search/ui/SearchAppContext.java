package search.ui;

/**
 * Marks an application context that wants to hear of apps launched from the search screen; the
 * search result click checks for it before launching.
 */
public interface SearchAppContext {
}
