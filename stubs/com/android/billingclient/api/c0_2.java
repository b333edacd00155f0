/*
 * Stand-in for the billing library's internal table of ready-made results (not public API), under
 * the shrunk name the app calls. Each field is a BillingResult built through the library's public
 * builder with the code its use names.
 */
package com.android.billingclient.api;

public final class c0_2 {
    public static final BillingResult b = make(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Acknowledgement is not supported.");
    public static final BillingResult c = make(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    public static final BillingResult d = make(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Client is already in the process of connecting to billing service.");
    public static final BillingResult i = make(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResult k = make(BillingClient.BillingResponseCode.OK, "");
    public static final BillingResult l = make(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult m = make(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");

    private c0_2() {
    }

    static BillingResult make(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
