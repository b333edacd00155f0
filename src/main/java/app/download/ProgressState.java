/*
 * Groups the complete, downloading and extracting states under one type, kept apart from the idle
 * state.
 */
package app.download;

public abstract class ProgressState extends DownloadState {
}
