package androidx.appcompat.app;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

import app.billing.BillingManager;
import app.billing.PurchaseUpdateListener;

/**
 * Queries the subscription sku details of the given ids; PurchaseUpdateListener caches them in the
 * manager and hands them to the screen c.
 */
public final class g_2 implements Runnable {
    public final Object c;
    public final Object d;
    public final ArrayList skuIds;

    public g_2(Object screen, Object manager, ArrayList skuIds) {
        this.c = screen;
        this.d = manager;
        this.skuIds = skuIds;
    }

    @Override
    public void run() {
        BillingManager manager = (BillingManager) this.d;
        // After endConnection the client is null, and nothing is queried.
        if (manager.billingClient == null || this.skuIds.isEmpty()) {
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(new ArrayList<String>(this.skuIds)).build();
        manager.billingClient.f(params, new PurchaseUpdateListener(this));
    }
}
