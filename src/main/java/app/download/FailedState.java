package app.download;

/**
 * The download or extraction stopped; message is shown to the user.
 */
public final class FailedState extends ProgressState {
   public final String message;

   public FailedState(String message) {
      this.message = message;
   }
}
