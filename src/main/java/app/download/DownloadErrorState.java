package app.download;

/**
 * A theme download or extraction failed.
 */
public final class DownloadErrorState extends DownloadState {
   public final String message;
   public final Throwable error;

   public DownloadErrorState(String message, Throwable error) {
      this.message = message;
      this.error = error;
   }
}
