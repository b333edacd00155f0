package app.wallpaper.picker;

/** The activity hosting the picker sections. */
public interface PickerListener {
}
