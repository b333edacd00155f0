package androidx.appcompat.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import app.billing.PurchaseFlowTask;

/**
 * A two-slot holder with several roles (a project class under a library package name); b is the
 * first constructor argument, a the second.
 * - The product-details callback of a PurchaseFlowTask (b): the details are cached in the manager
 *   by type and the task runs again, launching the flow from the cache; without details the
 *   purchase is reported as failed.
 * - The follow-up of a wallpaper download (b the WallpaperListAdapter, a the Runnable run on success).
 * - The apply callback of the icon customization screen (b the fragment, a its wallpaper setter),
 *   whose CallbackAdapter (kind 3) applies the screen's settings.
 * - The bitmap provider of a frame decoder (b its array recycler).
 * - Built on a context: the uri helper of the customization settings, {@link #n}.
 */
public final class d_2 implements ProductDetailsResponseListener {
    public Object a;
    public Object b;
    public final Context context;

    public d_2(Object first, Object second, boolean flag) {
        this.b = first;
        this.a = second;
        this.context = null;
    }

    public d_2(Context context) {
        this.context = context;
    }

    /** The content uri of one customization setting. */
    public Uri n(String path) {
        return new Uri.Builder().scheme("content")
                .authority(context.getPackageName() + ".grid_control")
                .appendPath(path)
                .build();
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        PurchaseFlowTask task = (PurchaseFlowTask) this.b;
        if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
            ArrayList cache = TextUtils.equals("inapp", task.skuType) ? task.manager.inAppSkuDetails : task.manager.subsSkuDetails;
            synchronized (cache) {
                cache.clear();
                cache.addAll(list);
            }
            task.run();
        } else {
            task.manager.activity.sendBroadcast(new Intent("com.welrovan.oreo.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.oreo"));
        }
    }
}
