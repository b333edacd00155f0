/*
 * Stand-in for an ironSource ad SDK internal that the app names under its shrunk name (a task the SDK
 * posts for itself). The stand-in SDK runs no network code, so it does nothing.
 */
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class ct {
    public static void k(final IronSourceError error) {
    }
}
