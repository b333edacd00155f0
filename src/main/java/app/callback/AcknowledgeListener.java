package app.callback;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Acknowledgement results need no handling: an unacknowledged purchase is acknowledged again on the
 * next purchase query.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
