package app.download;

/**
 * Base of the store's config and download states that the view models post.
 */
public abstract class DownloadState {
}
