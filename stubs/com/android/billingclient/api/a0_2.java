/*
 * Stand-in for the billing library's internal telemetry factories (not public API), under the
 * shrunk name the app calls. The stand-in sends no telemetry: an event is a line of text that the
 * client's k()/l() write to the log.
 */
package com.android.billingclient.api;

public final class a0_2 {
    private a0_2() {
    }

    /** An API failure: reason, API number and the result it ended with. */
    public static String a(int reason, int api, BillingResult result) {
        return "api " + api + " failed (" + reason + "): " + result.getResponseCode() + " " + result.getDebugMessage();
    }

    /** A plain API event. */
    public static String c(int api) {
        return "api " + api;
    }
}
