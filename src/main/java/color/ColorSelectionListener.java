package color;

/** Told the colour the user picked (ChoiceClickListener mode 1). */
public interface ColorSelectionListener {
    void onColorSelected(int color);
}
