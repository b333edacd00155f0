/*
 * Stand-in for internals of the Google Mobile Ads SDK that the app's measurement client calls under
 * their shrunk names before it fails an unsupported request; the stand-in does nothing.
 */
package com.google.android.gms.internal.ads;

public final class h_2 {
    private h_2() {
    }

    public static void o() {
    }

    public static void C() {
    }

    public static void D() {
    }
}
