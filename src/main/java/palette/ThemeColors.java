/*
 * Declares DEFAULT_INDEX as 0 and, on class load, builds a list of ten colour lists. The first
 * list has one entry, and each of the others has three, with the first two equal.
 */
package palette;

import app.iter.ArrayUtil;

import java.util.ArrayList;

/**
 * Theme color table.
 */
public abstract class ThemeColors {

    /**
     * Default theme
     */
    public static final int DEFAULT_INDEX;

    static {
        // DEFAULT_INDEX is assigned in the static block rather than at its declaration, so it is
        // not a compile-time constant and reading it loads the class.
        DEFAULT_INDEX = 0;
        // Builds the theme color table; the result is not kept.
        ArrayUtil.asArrayList(new ArrayList[]{
                ArrayUtil.asArrayList(new Integer[]{0}),
                ArrayUtil.asArrayList(new Integer[]{-1223323, -1223323, -11796269}),
                ArrayUtil.asArrayList(new Integer[]{-233903, -233903, -16759410}),
                ArrayUtil.asArrayList(new Integer[]{-12716, -12716, -16755944}),
                ArrayUtil.asArrayList(new Integer[]{-6237080, -6237080, -10927104}),
                ArrayUtil.asArrayList(new Integer[]{-12005459, -12005459, -7791360}),
                ArrayUtil.asArrayList(new Integer[]{-11550231, -11550231, -7208919}),
                ArrayUtil.asArrayList(new Integer[]{-10642196, -10642196, -1187057}),
                ArrayUtil.asArrayList(new Integer[]{-5467412, -5467412, -1187057}),
                ArrayUtil.asArrayList(new Integer[]{-1275968, -1275968, -1187057})
        });
    }
}
