package app.color;

/** A colour as hue (degrees, 0..360), saturation and lightness (percent, 0..100). */
public final class HslColor {
    public final float hue;
    public final float saturation;
    public final float lightness;

    public HslColor(float hue, float saturation, float lightness) {
        this.hue = hue;
        this.saturation = saturation;
        this.lightness = lightness;
    }
}
