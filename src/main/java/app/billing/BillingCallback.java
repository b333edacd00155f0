package app.billing;

import java.util.ArrayList;

/**
 * Receives the billing client setup and purchase updates.
 */
public interface BillingCallback {
    void onBillingClientSetupFinished();

    /**
     * Receives the manager's accumulated list of verified purchases after each successful result.
     */
    void onPurchasesUpdated(ArrayList purchaseList);
}
