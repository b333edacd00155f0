/*
 * Idle state with no data, shared through INSTANCE; it extends DownloadState directly, not
 * ProgressState.
 */
package app.download;

public final class IdleState extends DownloadState {
   public static final IdleState INSTANCE = new IdleState();
}
