/*
 * Runs one of two steps of the purchase query, chosen by the action code. Action 0, which
 * BillingManager's constructor passes to startConnection, tells the callback that setup finished.
 * It then runs action 1 at once when connected, or after another connection attempt. Any other
 * code queries in-app purchases, and also subscription purchases when the "subscriptions" query
 * answers 0, each with its own callback object.
 */
package app.billing;

import app.profile.install.AdapterHolder;
import app.ui2.CallbackAdapter;
import com.android.billingclient.api.QueryPurchasesParams;

public final class PurchaseQueryTask implements Runnable {
    public final int action;
    public final BillingManager manager;

    public PurchaseQueryTask(final BillingManager manager, final int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                this.manager.callback.onBillingClientSetupFinished();
                final PurchaseQueryTask purchaseQueryTask = new PurchaseQueryTask(this.manager, 1);
                if (this.manager.connected) {
                    purchaseQueryTask.run();
                    break;
                }
                this.manager.startConnection(purchaseQueryTask);
                break;
            }
            default: {
                final BillingManager manager = this.manager;
                // Once endConnection has nulled the client, no query is made.
                if (manager.billingClient == null) {
                    break;
                }
                final QueryPurchasesParams.Builder inAppParams = QueryPurchasesParams.newBuilder();
                inAppParams.setProductType("inapp");
                final QueryPurchasesParams inAppQuery = inAppParams.build();
                manager.billingClient.e(inAppQuery, new CallbackAdapter(this, 8));
                if (manager.billingClient.a("subscriptions").getResponseCode() == 0) {
                    final QueryPurchasesParams.Builder subsParams = QueryPurchasesParams.newBuilder();
                    subsParams.setProductType("subs");
                    final QueryPurchasesParams subsQuery = subsParams.build();
                    manager.billingClient.e(subsQuery, new AdapterHolder(this, 12));
                    break;
                }
                break;
            }
        }
    }
}
