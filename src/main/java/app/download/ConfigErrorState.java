package app.download;

/**
 * The config could not be fetched or stored.
 */
public final class ConfigErrorState extends DownloadState {
   public final String message;

   public ConfigErrorState(String message) {
      this.message = message;
   }
}
