package app.iconpicker;

/** A fragment that wants to know about back presses in the picker activity. */
public interface BackHandler {
    void handleBackPress();
}
