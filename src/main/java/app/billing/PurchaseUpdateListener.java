/*
 * Receives sku details and product details responses, stores them in a BillingManager and forwards
 * them to a PrimeActivity. The target Runnable is cast according to the response kind: g_2 for sku
 * details and f_2 for product details. A listener built with the other kind throws
 * ClassCastException.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.torrovex.ad.billing.PrimeActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ListUtils;

public final class PurchaseUpdateListener implements ProductDetailsResponseListener, SkuDetailsResponseListener {
    public final Runnable target;

    public PurchaseUpdateListener(final Runnable target) {
        this.target = target;
    }

    @Override
    public void onSkuDetailsResponse(final BillingResult billingResult, final List list) {
        final int responseCode = billingResult.getResponseCode();
        ((PrimeActivity) ((androidx.appcompat.app.g_2) this.target).c).onSkuDetailsResponse(billingResult, list);
        if (ListUtils.isNotEmpty(list)) {
            final androidx.appcompat.app.g_2 holder = (androidx.appcompat.app.g_2) this.target;
            // Both compared strings are constants, so the second branch always runs and only
            // subsPurchases is replaced, under the lock PurchaseFlowTask also takes.
            if (TextUtils.equals("subs", "inapp")) {
                synchronized (((BillingManager) holder.d).inAppPurchases) {
                    ((BillingManager) holder.d).inAppPurchases.clear();
                    ((BillingManager) holder.d).inAppPurchases.addAll(list);
                }
            } else if (TextUtils.equals("subs", "subs")) {
                synchronized (((BillingManager) holder.d).subsPurchases) {
                    ((BillingManager) holder.d).subsPurchases.clear();
                    ((BillingManager) holder.d).subsPurchases.addAll(list);
                }
            }
        }
    }

    @Override
    public void onProductDetailsResponse(final BillingResult billingResult, final List list) {
        final int responseCode = billingResult.getResponseCode();
        // A null list throws here before anything is stored; every returned product replaces
        // inAppSkuDetails, whatever its type, and only then is the activity told.
        list.size();
        synchronized (((BillingManager) ((androidx.appcompat.view.menu.f_2) this.target).e).inAppSkuDetails) {
            ((BillingManager) ((androidx.appcompat.view.menu.f_2) this.target).e).inAppSkuDetails.clear();
            ((BillingManager) ((androidx.appcompat.view.menu.f_2) this.target).e).inAppSkuDetails.addAll(list);
        }
        ((PrimeActivity) ((androidx.appcompat.view.menu.f_2) this.target).c).onProductDetailsResponse(billingResult, list);
    }
}
