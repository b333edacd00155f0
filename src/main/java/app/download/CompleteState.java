/*
 * Terminal progress state with no data, shared through the single INSTANCE.
 */
package app.download;

public final class CompleteState extends ProgressState {
   public static final CompleteState INSTANCE = new CompleteState();
}
