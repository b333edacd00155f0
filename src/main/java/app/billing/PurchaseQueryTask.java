package app.billing;

import app.profile.install.AdapterHolder;
import app.ui2.CallbackAdapter;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;

/**
 * Action 0 reports setup finished, then runs the purchase query as action 1, connecting first if
 * needed. Any other action runs the query itself.
 */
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
                // After endConnection the client is null, and nothing is queried.
                if (manager.billingClient == null) {
                    break;
                }
                final p_2 inAppParams = new p_2();
                inAppParams.a = "inapp";
                final q_2 inAppQuery = new q_2(inAppParams);
                manager.billingClient.e(inAppQuery, new CallbackAdapter(this, 8));
                // Subscriptions are queried only when this feature check returns response code 0.
                if (manager.billingClient.a("subscriptions").a == 0) {
                    final p_2 subsParams = new p_2();
                    subsParams.a = "subs";
                    final q_2 subsQuery = new q_2(subsParams);
                    manager.billingClient.e(subsQuery, new AdapterHolder(this, 12));
                    break;
                }
                break;
            }
        }
    }
}
