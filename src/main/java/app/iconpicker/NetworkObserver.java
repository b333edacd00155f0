package app.iconpicker;

/** An activity that keeps its networkConnected state from the shared network monitor. */
public interface NetworkObserver {
}
