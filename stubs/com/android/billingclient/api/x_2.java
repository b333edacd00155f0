/*
 * Stand-in for the billing library's internal acknowledge call (not public API), under the shrunk
 * name the app calls. The stand-in service holds no purchase, so an acknowledgement is answered
 * ITEM_NOT_OWNED on the main thread.
 */
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class x_2 implements Callable<Object> {
    private final b_2 client;
    private final AcknowledgePurchaseResponseListener listener;

    public x_2(final b_2 client, final AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener, final int kind) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        final BillingResult result = c0_2.make(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        this.client.g().post(() -> this.listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}
