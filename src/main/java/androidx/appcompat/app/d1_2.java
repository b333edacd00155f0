package androidx.appcompat.app;

import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galnerel.edit.studio.bean.Blur;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.billing.PurchaseFlowTask;
import app.callbacks.RequestManagerFactory;
import app.editor.ParamChangeListener;
import app.iconpicker.IconCustomizationFragment;
import app.jalrovik.ui.BlurEditFragment;
import toast.ToastUtils;

/**
 * A holder chosen by kind (a project class under a library package name).
 * 11: a pool of at most ten released write locks (Holder's disk-cache lock map); {@link #l} takes one back.
 * 18: the seek-bar listener of the blur sheet: "angle" (angle + 180), "move_x" / "move_y" (offsets
 * + 50) and "scale" (size x 100) write the blur, then the editor is told of the change.
 * 20: told the result of applying the colour options: once applied, the icon customization
 * screen closes.
 * 22: the sku-details callback of a PurchaseFlowTask: the skus are cached in the manager's list for
 * their type (the list the task searches) and the task runs again, launching the flow; without
 * skus the purchase is reported as failed.
 * Field b holds the animator of a floating menu's open animation (set by its owner).
 */
public final class d1_2 implements SkuDetailsResponseListener, ParamChangeListener, RequestManagerFactory {
    public final int kind;
    public final Object target;
    public Object b;
    private final ArrayDeque<Object> pool = new ArrayDeque<>();

    public d1_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public d1_2(int kind) {
        this(null, kind);
    }

    /** Kind 11: keeps a released lock for reuse, up to ten. */
    public void l(Object lock) {
        synchronized (pool) {
            if (pool.size() < 10) {
                pool.offer(lock);
            }
        }
    }

    @Override
    public void applyEffectParam(String key, float value) {
        if (kind != 18) {
            return;
        }
        BlurEditFragment fragment = (BlurEditFragment) target;
        Blur blur = fragment.blur;
        switch (key) {
            case "angle":
                blur.angle = value - 180;
                break;
            case "move_x":
                blur.offsetX = value - 50;
                break;
            case "move_y":
                blur.offsetY = value - 50;
                break;
            case "scale":
                blur.size = value / 100f;
                break;
            default:
                return;
        }
        ToastUtils.notifyChanged(fragment.requireContext());
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onSuccess() {
        if (kind == 20) {
            IconCustomizationFragment fragment = (IconCustomizationFragment) target;
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        if (this.kind != 22) {
            return;
        }
        PurchaseFlowTask task = (PurchaseFlowTask) this.target;
        if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
            ArrayList cache = TextUtils.equals("inapp", task.skuType) ? task.manager.inAppPurchases : task.manager.subsPurchases;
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
