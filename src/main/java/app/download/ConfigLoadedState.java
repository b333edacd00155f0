package app.download;

/**
 * Config fetched and stored at path.
 */
public final class ConfigLoadedState extends DownloadState {
   public final String path;

   public ConfigLoadedState(String path) {
      this.path = path;
   }
}
