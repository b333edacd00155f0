package clock;

/** A view that shows the time or date and redraws when ColorPickSettings reports a change. */
public interface TimeChangeListener {
    void onTimeChange();

    void onDateChange();

    void onTimeTick();

    void removeSecondUpdate();
}
