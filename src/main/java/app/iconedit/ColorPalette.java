/*
 * Holds two fixed int values in a shared static array.
 */
package app.iconedit;

public abstract class ColorPalette {
    public static final int[] colors = new int[]{2130968930, 2130969381};
}
