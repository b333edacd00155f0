/*
 * Stand-in for an ironSource ad SDK internal that the app names under its shrunk name (a task the SDK
 * posts for itself). The stand-in SDK runs no network code, so it does nothing.
 */
package com.ironsource.sdk.controller;

import com.ironsource.ye;

public final class v_2 {
    public static void i(final v_2 target, final String value) {
    }

    public static void j(final v_2 target, final ye value) {
    }

    public static final class r_2 {
        public static void a(final r_2 target, final String value) {
        }
    }
}
