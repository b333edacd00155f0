package core;

/** Told when the data that FileUtils reports as loaded becomes available. */
public interface ClockBinder {
    void onUpdate();
}
