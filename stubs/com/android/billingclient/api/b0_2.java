/*
 * Stand-in for the billing library's internal telemetry logger type (not public API), under the
 * shrunk name that app/core/Holder implements.
 */
package com.android.billingclient.api;

public interface b0_2 {
}
