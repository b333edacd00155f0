/*
 * Contract through which the icon edit sheet's sliders report a float; SliderChangeListener calls
 * onPreview.
 */
package app.iconpicker;

public interface SliderCallback {
    void onChange(float value);

    void onPreview(float value);

    void onCommit(float value);
}
