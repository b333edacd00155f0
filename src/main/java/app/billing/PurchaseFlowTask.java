/*
 * Builds billing flow params for one product id and passes them, with the activity, to the
 * manager's client. The path depends on the response to a feature query. On 0 it uses
 * ProductDetails, either cached in the manager's lists or queried first when both lists are empty.
 * Otherwise it uses SkuDetails stored in the manager's purchase lists, or queries them. When there
 * is no matching cached detail or the flow result is not 0, it sends a broadcast limited to one
 * package. The builder created at the start is shared with the product-details query callback.
 */
package app.billing;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.d1_2;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

import app.util.ListUtils;

public final class PurchaseFlowTask implements Runnable {
    public final BillingManager manager;
    public final String productId;
    public final String skuType;

    public PurchaseFlowTask(final BillingManager manager, final String productId, final String skuType) {
        this.manager = manager;
        this.productId = productId;
        this.skuType = skuType;
    }

    @Override
    public final void run() {
        final BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
        // A response of 0 picks the ProductDetails path; any other code falls back to SkuDetails.
        final boolean supported = this.manager.billingClient.a("fff").getResponseCode() == 0;
        if (supported) {
            if (this.manager.inAppSkuDetails.isEmpty() && this.manager.subsSkuDetails.isEmpty()) {
                // No cached product details yet: query them, the callback launches the flow
                final ArrayList list = new ArrayList();
                final QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                // Only the exact string "inapp" gives an in-app product; any other skuType, null
                // included, is queried as a subscription.
                productBuilder.setProductType(TextUtils.equals("inapp", this.skuType) ? "inapp" : "subs");
                productBuilder.setProductId(this.productId);
                list.add(productBuilder.build());
                final QueryProductDetailsParams.Builder objectHolder = QueryProductDetailsParams.newBuilder();
                objectHolder.setProductList(list);
                final QueryProductDetailsParams fabAnimatorHolder = objectHolder.build();
                // The flow is not started here; the callback receives this task and the shared
                // builder.
                this.manager.billingClient.d(fabAnimatorHolder, new androidx.appcompat.app.d_2(this, flowParams, false));
            } else {
                final boolean equals = TextUtils.equals(this.skuType, "inapp");
                BillingResult billingResult = null;
                BillingFlowParams params;
                // The block leaves params set from the first product id match; falling out of the
                // loops reaches params = null.
                search: {
                    // Only the list for this skuType is searched. For example, with skuType
                    // "inapp", an empty inAppSkuDetails and a non-empty subsSkuDetails, nothing
                    // matches and the failure broadcast is sent with no query.
                    if (equals) {
                        for (int i = 0; i < this.manager.inAppSkuDetails.size(); i++) {
                            final ProductDetails details = (ProductDetails) this.manager.inAppSkuDetails.get(i);
                            if (TextUtils.equals(this.productId, details.getProductId())) {
                                final ArrayList list = new ArrayList();
                                final BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                paramsBuilder.setProductDetails(details);
                                details.toString();
                                list.add(paramsBuilder.build());
                                flowParams.setProductDetailsParamsList(new ArrayList(list));
                                params = flowParams.build();
                                break search;
                            }
                        }
                    } else {
                        for (int j = 0; j < this.manager.subsSkuDetails.size(); j++) {
                            final ProductDetails details = (ProductDetails) this.manager.subsSkuDetails.get(j);
                            if (TextUtils.equals(this.productId, details.getProductId())) {
                                final ArrayList list = new ArrayList();
                                final BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                paramsBuilder.setProductDetails(details);
                                // Only the first subscription offer's token is used. An empty
                                // token throws IllegalArgumentException, and a product with no
                                // offers is sent without a token.
                                if (ListUtils.isNotEmpty(details.getSubscriptionOfferDetails())) {
                                    final String offerToken = details.getSubscriptionOfferDetails().get(0).getOfferToken();
                                    if (TextUtils.isEmpty(offerToken)) {
                                        throw new IllegalArgumentException("offerToken can not be empty");
                                    }
                                    paramsBuilder.setOfferToken(offerToken);
                                }
                                details.toString();
                                list.add(paramsBuilder.build());
                                flowParams.setProductDetailsParamsList(new ArrayList(list));
                                params = flowParams.build();
                                break search;
                            }
                        }
                    }
                    // Reached only when neither loop broke out on a match.
                    params = null;
                }
                if (params != null) {
                    billingResult = this.manager.billingClient.c(this.manager.activity, params);
                }
                // A null result means no params were built; both that and a non-zero code send the
                // failure broadcast, which setPackage limits to one named package.
                if (billingResult == null || billingResult.getResponseCode() != 0) {
                    final Intent intent = new Intent("com.welrovan.oreo.SEND_PURCHASE_FAIL_INTENT")
                            .setPackage("com.welrovan.oreo");
                    this.manager.activity.sendBroadcast(intent);
                }
            }
        } else {
            // Reuse a stored purchase of this product if there is one, otherwise query its sku details
            boolean found = false;
            // subsPurchases is searched whenever it has entries, and inAppPurchases only when
            // subsPurchases is empty. So if subsPurchases holds only other ids, a match in
            // inAppPurchases is never seen and a sku query is sent instead.
            if (this.manager.subsPurchases.size() > 0) {
                // PurchaseUpdateListener takes the same lock while replacing this list, so the
                // scan never sees it half filled.
                synchronized (this.manager.subsPurchases) {
                    for (int k = 0; k < this.manager.subsPurchases.size(); k++) {
                        if (TextUtils.equals(this.productId, ((SkuDetails) this.manager.subsPurchases.get(k)).getSku())) {
                            final SkuDetails purchase = (SkuDetails) this.manager.subsPurchases.get(k);
                            final ArrayList list = new ArrayList();
                            list.add(purchase);
                            flowParams.setSkuDetails(purchase);
                            found = true;
                            break;
                        }
                    }
                }
            } else if (this.manager.inAppPurchases.size() > 0) {
                synchronized (this.manager.inAppPurchases) {
                    for (int l = 0; l < this.manager.inAppPurchases.size(); l++) {
                        if (TextUtils.equals(this.productId, ((SkuDetails) this.manager.inAppPurchases.get(l)).getSku())) {
                            final SkuDetails purchase = (SkuDetails) this.manager.inAppPurchases.get(l);
                            final ArrayList list = new ArrayList();
                            list.add(purchase);
                            flowParams.setSkuDetails(purchase);
                            found = true;
                            break;
                        }
                    }
                }
            }
            // A found SkuDetails is launched directly, and a non-zero result sends the same
            // failure broadcast.
            if (found) {
                if (this.manager.billingClient.c(this.manager.activity, flowParams.build()).getResponseCode() != 0) {
                    final Intent intent = new Intent("com.welrovan.oreo.SEND_PURCHASE_FAIL_INTENT")
                            .setPackage("com.welrovan.oreo");
                    this.manager.activity.sendBroadcast(intent);
                }
            } else {
                // Without a stored match, sku details are queried for just this id and skuType,
                // and this task is handed to the d1_2 callback.
                final ArrayList list = new ArrayList();
                list.add(this.productId);
                final ArrayList productIds = new ArrayList(list);
                final SkuDetailsParams.Builder skuParams = SkuDetailsParams.newBuilder();
                skuParams.setType(this.skuType);
                skuParams.setSkusList(productIds);
                this.manager.billingClient.f(skuParams.build(), new d1_2(this, 22));
            }
        }
    }
}
