/*
 * Stand-in for an ironSource ad SDK internal that the app names under its shrunk name (a task the SDK
 * posts for itself). The stand-in SDK runs no network code, so it does nothing.
 */
package com.ironsource;

import com.unity3d.ironsourceads.InitListener;

public final class ck {
    public static void c(final InitListener listener) {
    }
}
