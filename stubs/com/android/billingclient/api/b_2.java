/*
 * Stand-in for the billing library's internal client (BillingClientImpl, not public API) under the
 * shrunk name that app/billing/BillingManager reaches into, together with the Play billing service
 * that the client binds to. No store is rebuilt, so the stand-in answers as for an unpaid user:
 * once bound it is ready, queries end OK with empty lists, and a purchase flow ends with
 * BILLING_UNAVAILABLE. Only a test's own call (handInPurchase) puts a purchase in the answers.
 * Members are the ones the app calls; results reach listeners on the main thread, as the library's
 * do.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class b_2 {
    private static final HashMap<String, List<Purchase>> handedIn = new HashMap<>();

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version sent with the bind intent. */
    public final String b = "7.1.1";
    public g0_2 d;
    public final Context e;
    /** The bound service; set by the connection. */
    public Object g;
    public z_2 h;
    /** Whether acknowledgement is supported; set by the connection. */
    public boolean n;
    public ExecutorService B;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public b_2(final PendingPurchasesParams pendingPurchasesParams, final Context context, final PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** For tests only: the next purchase queries of this type ("inapp" or "subs") also return the purchase. */
    public static void handInPurchase(final String productType, final Purchase purchase) {
        synchronized (handedIn) {
            List<Purchase> list = handedIn.get(productType);
            if (list == null) {
                list = new ArrayList<>();
                handedIn.put(productType, list);
            }
            list.add(purchase);
        }
    }

    /** isReady */
    public boolean b() {
        return this.a == 2 && this.g != null && this.h != null;
    }

    /** isFeatureSupported: subscriptions and product details are supported once connected. */
    public BillingResult a(final String feature) {
        if (!b()) {
            return c0_2.l;
        }
        if (BillingClient.FeatureType.SUBSCRIPTIONS.equals(feature) || BillingClient.FeatureType.PRODUCT_DETAILS.equals(feature)) {
            return c0_2.k;
        }
        return c0_2.make(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature is not supported.");
    }

    /** launchBillingFlow: there is no store to buy from, so the flow ends at once. */
    public BillingResult c(final Activity activity, final BillingFlowParams params) {
        final BillingResult result = b() ? c0_2.c : c0_2.l;
        k(a0_2.a(2, 2, result));
        return result;
    }

    /** queryProductDetailsAsync: no product is offered. */
    public void d(final QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final BillingResult result = b() ? c0_2.k : c0_2.l;
        this.uiHandler.post(() -> listener.onProductDetailsResponse(result, new ArrayList<ProductDetails>()));
    }

    /** queryPurchasesAsync: no purchase is owned, apart from those a test handed in. */
    public void e(final QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult result = b() ? c0_2.k : c0_2.l;
        final ArrayList<Purchase> purchases = new ArrayList<>();
        if (b()) {
            synchronized (handedIn) {
                final List<Purchase> list = handedIn.get(params.zza());
                if (list != null) {
                    purchases.addAll(list);
                }
            }
        }
        this.uiHandler.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    /** querySkuDetailsAsync: no product is offered. */
    public void f(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final BillingResult result = b() ? c0_2.k : c0_2.l;
        this.uiHandler.post(() -> listener.onSkuDetailsResponse(result, new ArrayList<SkuDetails>()));
    }

    /** The main-thread handler that results are posted to. */
    public Handler g() {
        return this.uiHandler;
    }

    /** The result reported when a request times out or cannot be run. */
    public BillingResult i() {
        return this.a == 0 || this.a == 3 ? c0_2.l : c0_2.m;
    }

    /** Runs the task in the background; onTimeout runs on the handler if it has not finished in time. */
    public Future j(final Callable task, final long timeoutMillis, final Runnable onTimeout, final Handler handler) {
        try {
            if (this.B == null) {
                this.B = Executors.newSingleThreadExecutor();
            }
            final Future future = this.B.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            Log.w("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    /** Logs a failure event. */
    public void k(final String event) {
        Log.w("BillingClient", event);
    }

    /** Logs an API event. */
    public void l(final String event) {
        Log.v("BillingClient", event);
    }
}
