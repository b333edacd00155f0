package androidx.appcompat.view.menu;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingManager;
import app.billing.PurchaseUpdateListener;
import app.profile.install.AdapterHolder;

/**
 * Queries the product details of the in-app ids (results through PurchaseUpdateListener) and of the
 * subscription ids (results through AdapterHolder); both cache them in the manager e and hand them
 * to the screen c.
 */
public final class f_2 implements Runnable {
    public final Object c;
    public final Object e;
    public final ArrayList inAppIds;
    public final ArrayList subsIds;

    public f_2(Object screen, Object manager, ArrayList inAppIds, ArrayList subsIds) {
        this.c = screen;
        this.e = manager;
        this.inAppIds = inAppIds;
        this.subsIds = subsIds;
    }

    @Override
    public void run() {
        BillingManager manager = (BillingManager) this.e;
        // After endConnection the client is null, and nothing is queried.
        if (manager.billingClient == null) {
            return;
        }
        if (!this.inAppIds.isEmpty()) {
            manager.billingClient.d(params(this.inAppIds, "inapp"), new PurchaseUpdateListener(this));
        }
        if (!this.subsIds.isEmpty()) {
            manager.billingClient.d(params(this.subsIds, "subs"), new AdapterHolder(this, 12));
        }
    }

    private static QueryProductDetailsParams params(ArrayList ids, String type) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Object id : ids) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId((String) id).setProductType(type).build());
        }
        return QueryProductDetailsParams.newBuilder().setProductList(products).build();
    }
}
