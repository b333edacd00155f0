/*
 * Wraps a Play Billing client for one activity and reports verified purchases to a
 * BillingCallback. Construction connects and, through PurchaseQueryTask, queries existing
 * purchases. Client requests go through startConnection or executeServiceRequest, which run a
 * Runnable at once or after a connection attempt. Queried purchases and those from finished
 * billing flows both pass through processPurchases, which verifies and acknowledges them. The
 * client's state field a is set to 1 while connecting, back to 0 when binding fails, and to 3 on
 * close. endConnection nulls billingClient, and the null checks in processPurchases,
 * onQueryPurchasesResult and PurchaseQueryTask guard against that.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.g0_2;
import com.android.billingclient.api.x_2;
import com.android.billingclient.api.z_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.callback.AcknowledgeListener;
import app.core.Holder;

public final class BillingManager implements PurchasesUpdatedListener {
    public final AppCompatActivity activity;
    public b_2 billingClient;
    public final BillingCallback callback;
    /**
     * Read by executeServiceRequest and PurchaseQueryTask to choose between running a request now
     * and connecting first.
     */
    public boolean connected;
    /**
     * Holds SkuDetails entries, as PurchaseFlowTask's casts show; it is searched by sku id under a
     * lock on this list.
     */
    public final ArrayList inAppPurchases;
    /**
     * Holds ProductDetails; PurchaseUpdateListener replaces its whole contents with each product
     * details response, whatever the product type.
     */
    public final ArrayList inAppSkuDetails;
    /**
     * Only appended to by processPurchases, which hands this same list object to the callback on
     * each successful pass, so it still holds purchases from earlier passes.
     */
    public final ArrayList purchases = new ArrayList();
    public final ArrayList subsPurchases;
    /**
     * Searched by PurchaseFlowTask for non-"inapp" ids; when both this and inAppSkuDetails are
     * empty, PurchaseFlowTask queries details first.
     */
    public final ArrayList subsSkuDetails;

    public BillingManager(final AppCompatActivity activity, final BillingCallback billingCallback) {
        final ArrayList purchases = new ArrayList();
        this.inAppSkuDetails = new ArrayList();
        this.subsSkuDetails = new ArrayList();
        this.inAppPurchases = new ArrayList();
        this.subsPurchases = new ArrayList();
        this.activity = activity;
        this.callback = billingCallback;
        // Pending purchases for one-time products are enabled in the params the client is built
        // with.
        final PendingPurchasesParams paddingInsetsListener = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        // This manager is passed as the purchases listener, so finished billing flows arrive in
        // onPurchasesUpdated.
        this.billingClient = new b_2(paddingInsetsListener, activity, this);
        this.startConnection(new PurchaseQueryTask(this, 0));
    }

    /**
     * Processes the list only when the client still exists and the response is 0 (OK); any other
     * result is dropped without calling back.
     */
    public static void onQueryPurchasesResult(final BillingManager manager, final BillingResult billingResult, final List list) {
        if (manager.billingClient != null && billingResult.getResponseCode() == 0) {
            manager.processPurchases(billingResult, list);
        } else {
            final int responseCode = billingResult.getResponseCode();
        }
    }

    /**
     * Does nothing unless the client exists and b() returns true; otherwise billingClient keeps
     * its value.
     */
    public final void endConnection() {
        final b_2 billingClient = this.billingClient;
        if (billingClient != null && billingClient.b()) {
            final b_2 client = this.billingClient;
            client.l(a0_2.c(12));
            try {
                if (client.d != null) {
                    final g0_2 d = client.d;
                    final f0_2 receiver = d.d;
                    final Context context = d.a;
                    receiver.b(context);
                    d.e.b(context);
                }
                if (client.h != null) {
                    final z_2 connection = client.h;
                    final Object lock = connection.a;
                    synchronized (lock) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinding needs both h and g; h is nulled after so the connection is not unbound
                // twice.
                if (client.h != null && client.g != null) {
                    Log.v("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.h);
                    client.h = null;
                }
                client.g = null;
                final ExecutorService service = client.B;
                if (service != null) {
                    service.shutdownNow();
                    client.B = null;
                }
            } catch (Exception e) {
                // An exception skips the remaining teardown steps, but finally still sets state 3,
                // which startConnection answers with its "already closed" result.
                Log.w("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                client.a = 3;
            }
            // Once this is null, processPurchases skips acknowledgment and PurchaseQueryTask makes
            // no queries.
            this.billingClient = null;
        }
    }

    /**
     * A non-zero response code does nothing, not even the callback; a null list still reaches the
     * callback with the accumulated list.
     */
    public final void processPurchases(final BillingResult billingResult, final List list) {
        if (billingResult.getResponseCode() == 0) {
            final ArrayList purchases = this.purchases;
            if (list != null) {
                for (final Purchase purchase : (List<Purchase>) list) {
                    boolean valid;
                    try {
                        // A purchase is kept only if ColorSignUtil accepts its original JSON and
                        // signature; an IOException counts as a rejection.
                        valid = ColorSignUtil.verifySignature(purchase.getOriginalJson(), purchase.getSignature());
                    } catch (IOException e) {
                        Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                        valid = false;
                    }
                    if (!valid) {
                        purchase.toString();
                        continue;
                    }
                    // Acknowledge purchases that are not yet acknowledged, unless the raw purchase state is 4
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING && !purchase.isAcknowledged()) {
                        final String optString = purchase.getPurchaseToken();
                        // A missing token throws, which abandons the rest of the list and the
                        // callback.
                        if (optString == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        final AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(optString).build();
                        final b_2 billingClient = this.billingClient;
                        if (billingClient != null) {
                            final AcknowledgeListener listener = new AcknowledgeListener();
                            // Checks run in order: client not ready, empty token, n false, then j
                            // returning null; the first three never call j, and each failure is
                            // passed to k.
                            if (!billingClient.b()) {
                                billingClient.k(a0_2.a(2, 3, c0_2.l));
                            }
                            else if (TextUtils.isEmpty((CharSequence)acknowledgeParams.getPurchaseToken())) {
                                Log.w("BillingClient", "Please provide a valid purchase token.");
                                billingClient.k(a0_2.a(26, 3, c0_2.i));
                            }
                            else if (!billingClient.n) {
                                billingClient.k(a0_2.a(27, 3, c0_2.b));
                            }
                            else if (billingClient.j(new x_2(billingClient, acknowledgeParams, listener, 1), 30000L, new androidx.recyclerview.widget.m_2(billingClient, 4, listener, false), billingClient.g()) == null) {
                                billingClient.k(a0_2.a(25, 3, billingClient.i()));
                            }
                        }
                    }
                    // Pending and already acknowledged purchases also reach this point, so every
                    // verified purchase is recorded.
                    purchase.toString();
                    purchases.add(purchase);
                }
            }
            this.callback.onPurchasesUpdated(purchases);
        }
    }

    /**
     * Requires a non-null billingClient. The Holder gets the setup result directly on every early
     * return. After a successful bind nothing is reported here; the Holder was handed to the z_2
     * object given to bindService.
     */
    public final void startConnection(final Runnable runnable) {
        final b_2 billingClient = this.billingClient;
        final Holder listener = new Holder(this, 19, runnable, false);
        if (billingClient.b()) {
            Log.v("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.l(a0_2.c(6));
            listener.onBillingSetupFinished(c0_2.k);
            return;
        }
        // State 1 (connecting) and state 3 (closed) are both answered at once without binding.
        final int a = billingClient.a;
        if (a == 1) {
            Log.w("BillingClient", "Client is already in the process of connecting to billing service.");
            final BillingResult d = c0_2.d;
            billingClient.k(a0_2.a(37, 6, d));
            listener.onBillingSetupFinished(d);
            return;
        }
        if (billingClient.a == 3) {
            Log.w("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            final BillingResult l = c0_2.l;
            billingClient.k(a0_2.a(38, 6, l));
            listener.onBillingSetupFinished(l);
            return;
        }
        // Marking the client as connecting before binding sends an overlapping call into the
        // state-1 branch.
        billingClient.a = 1;
        Log.v("BillingClient", "Starting in-app billing setup.");
        billingClient.h = new z_2(billingClient, listener);
        final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        final List<ResolveInfo> queryIntentServices = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
        // n is the code passed to k when no bind happens. It is 41 when no service resolves, 40
        // when the first match is not the Play Store package or has no class name, and 39 when
        // bindService refuses. A match without serviceInfo leaves it at 1.
        int n = 1;
        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            final ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
                final String packageName = serviceInfo.packageName;
                final String name = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && name != null) {
                    final ComponentName component = new ComponentName(packageName, name);
                    final Intent intent2 = new Intent(intent);
                    intent2.setComponent(component);
                    intent2.putExtra("playBillingLibraryVersion", billingClient.b);
                    // Flag 1 is Context.BIND_AUTO_CREATE; on success the method returns with the
                    // state still 1.
                    if (billingClient.e.bindService(intent2, billingClient.h, 1)) {
                        Log.v("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    Log.w("BillingClient", "Connection to Billing service is blocked.");
                    n = 39;
                }
                else {
                    Log.w("BillingClient", "The device doesn't have valid Play Store.");
                    n = 40;
                }
            }
        }
        else {
            n = 41;
        }
        // Each failed bind resets the state to 0, so a later call can try again.
        billingClient.a = 0;
        Log.v("BillingClient", "Billing service unavailable on device.");
        final BillingResult c2 = c0_2.c;
        billingClient.k(a0_2.a(n, 6, c2));
        listener.onBillingSetupFinished(c2);
    }

    /**
     * Purchases finished in the billing flow go through the same verification as queried ones.
     */
    @Override
    public final void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> list) {
        this.processPurchases(billingResult, list);
    }

    /**
     * Queries in-app and subscription product details; the results go to the screen.
     */
    public final void queryProductDetails(final ArrayList inAppIds, final Object screen, final ArrayList subsIds) {
        this.executeServiceRequest(new androidx.appcompat.view.menu.f_2(screen, this, inAppIds, subsIds));
    }

    /**
     * Queries subscription sku details where product details are not supported.
     */
    public final void querySkuDetails(final ArrayList skuIds, final Object screen) {
        this.executeServiceRequest(new androidx.appcompat.app.g_2(screen, this, skuIds));
    }

    /**
     * On the product-details path, skuType "inapp" selects the in-app list and product type; any
     * other value is treated as a subscription.
     */
    public final void initiatePurchaseFlow(final String productId, final String skuType) {
        this.executeServiceRequest(new PurchaseFlowTask(this, productId, skuType));
    }

    /**
     * Runs at once when connected, otherwise after a connection attempt (see startConnection).
     */
    private void executeServiceRequest(final Runnable runnable) {
        if (this.connected) {
            runnable.run();
        } else {
            this.startConnection(runnable);
        }
    }
}
