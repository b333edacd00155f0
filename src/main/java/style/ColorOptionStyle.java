package style;

/** How a seed colour is turned into a palette (stored with the colour option). */
public enum ColorOptionStyle {
    TONAL_SPOT, SPRITZ, VIBRANT, EXPRESSIVE, RAINBOW, FRUIT_SALAD, CONTENT, MONOCHROMATIC
}
