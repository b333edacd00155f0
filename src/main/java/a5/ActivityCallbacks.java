package a5;

/** Marks the activity that hosts the customization picker fragments. */
public interface ActivityCallbacks {
}
