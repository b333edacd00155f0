/*
 * Holds one shared array of three integer constants for other code to read.
 */
package theme;

public abstract class ThemeAttrs {
    public static final int[] attrs = new int[]{
                    2130969584,
                    2130969720,
                    2130969907
            };
}
