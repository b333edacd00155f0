package app.download;

/**
 * Theme extracted into the folder path.
 */
public final class ExtractedState extends DownloadState {
   public final String path;

   public ExtractedState(String path) {
      this.path = path;
   }
}
