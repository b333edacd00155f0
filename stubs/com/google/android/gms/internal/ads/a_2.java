/*
 * Stand-in for a helper of the Google Mobile Ads SDK that the app calls under its shrunk name:
 * appends two values to a builder and returns the text.
 */
package com.google.android.gms.internal.ads;

public final class a_2 {
    private a_2() {
    }

    public static String m(final StringBuilder builder, final Object first, final Object second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
