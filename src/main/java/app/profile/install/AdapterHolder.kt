/*
 * Routes many unrelated callbacks through one object whose type number picks the behaviour and
 * whose status each callback casts to the class it expects. The constructors fix the pairing: no
 * arguments gives a null status and type 2, and an Application gives its application context and
 * type 8. A Context and Uri give an unstable content provider client and type 0, and
 * createCollectionInfo gives a CollectionInfo and type 4. A callback reached on a holder whose
 * status has another class fails with a cast exception.
 */
package app.profile.install

import android.app.Application
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.customization.model.mask.IconMaskOption
import com.torrovex.ad.billing.PrimeActivity
import java.io.Serializable
import java.util.ArrayList
import app.jalrovik.ui.ShadowFragment
import app.jalrovik.ui.StrokeFragment
import app.jalrovik.ui.ShapeEditFragment
import app.iconpicker.SliderCallback
import app.iconpicker.IconCustomizationFragment
import app.billing.PurchaseQueryTask
import app.billing.BillingManager
import app.iconconfig.WallpaperLoader
import app.iconconfig.ResultCallback
import app.callbacks.RequestManagerFactory
import app.support.ResultCodeCallback
import app.editor.ValueChangeListener
import app.iconmask.MaskOptionController
import app.preview.ListenerHolder
import v4.Digits
import app.tasks.FlagRunnable

// Shared callback holder: [type] selects the behaviour, [status] holds the object it works on.
public class AdapterHolder(status: Any?, type: Int): ContentQueryWrapper, ResultCodeCallback,
    ValueChangeListener, RequestManagerFactory, com.android.billingclient.api.ProductDetailsResponseListener,
    com.android.billingclient.api.PurchasesResponseListener, ResultCallback, SliderCallback {

    val type: Int = type
    var status: Any? = status

    constructor(): this(null, 2)

    public constructor(application: Application): this(application.applicationContext, 8)

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the Uri; close
     * then does nothing and queryRows returns null. Otherwise the holder keeps the client until
     * close releases it.
     */
    public constructor(context: Context, uri: Uri): this(context.contentResolver.acquireUnstableContentProviderClient(uri), 0)

    public override fun close() {
        (status as ContentProviderClient?)?.release()
    }

    public override fun onError(throwable: Throwable) {
        val type = this.type
    }

    public override fun onChange(value: Float) {}
    /**
     * Type 9 finishes the fragment's host activity and ignores any failure. Every other type
     * treats status as a ListenerHolder and acts only when a listener is set. It reads the setting
     * on the calling thread, then posts the update to the view's thread.
     */
    public override fun onSuccess() {
        val type = this.type
        when (type) {
            // The try also catches a failed cast, so a type-9 holder with some other status
            // returns quietly; a null activity is skipped by the safe call.
            9 -> try {
                ((this.status as IconCustomizationFragment).activity)?.finish()
            }
            catch (exception: Exception) {}
            else -> {
                val holder = this.status as ListenerHolder
                if (holder.listener != null) {
                    val enabled = Digits.getInstance().forContext(holder.view.context).isEnabled()
                    holder.view.post(FlagRunnable(6, this, enabled))
                }
            }
        }
        return kotlin.Unit
    }

    /**
     * Maps a named slider value onto the effect being edited. Types 5 and 6 pick the shape and
     * shadow editors, and every other type falls to the stroke editor. Names not listed for a type
     * are ignored.
     */
    public override fun setProperty(type: String, value: Float) {
        val type2 = this.type
        when (type2) {
            5 -> {
                val obj3 = this.status as ShapeEditFragment
                val result = 50
                // Shape offsets centre on 50 and scale by 1/100: 75 gives 0.25, 50 gives 0 and 0
                // gives -0.5; horizon_dist uses the same mapping.
                if (type == "vertical_dist") {
                    obj3.background.getOffset().setDy((value - result) / 100.0f)
                }
                else if (type == "angle") {
                    // Angle centres on 180, so 270 sets a rotation of 90.
                    obj3.background.setRotation(value - 180)
                }
                else if (type == "scale") {
                    // Scale is value/100, so 150 becomes 1.5 before WallpaperLoader.atLeast is
                    // applied with 0.1.
                    obj3.background.setSize(WallpaperLoader.atLeast(value / 100, 0.1f))
                }
                else {
                    if (type == "horizon_dist") {
                        obj3.background.getOffset().setDx((value - result) / 100.0f)
                    }
                }
                obj3.background.toString()
            }
            6 -> {
                val obj2 = this.status as ShadowFragment
                if (type == "opacity") {
                    obj2.shadow.setOpacity(value)
                }
                else {
                    var num2 = 16
                    if (type == "vertical_dist") {
                        // Shadow offsets run opposite to the shape offsets and centre on 16: 26
                        // gives -0.1, 16 gives 0 and 6 gives 0.1. Opacity and radius are not
                        // scaled.
                        obj2.shadow.setOffsetY((num2 - value) / 100.0f)
                    }
                    else if (type == "radius") {
                        obj2.shadow.setRadius(WallpaperLoader.atLeast(value, 1.0f))
                    }
                    else {
                        if (type == "horizon_dist") {

                            obj2.shadow.setOffsetX((num2 - value) / 100.0f)
                        }
                    }
                }
            }
            else -> {
                val obj = this.status as StrokeFragment
                if (type == "width") {
                    // Stroke width is value/100, so 250 becomes 2.5; opacity is set on the fill
                    // unscaled.
                    obj.stroke.setWidth(value / 100.0f)
                }
                else {
                    if (type == "opacity") {
                        obj.stroke.getFill().setOpacity(value)
                    }
                }
            }
        }
    }

    public override fun onProductDetailsResponse(billingResult: BillingResult, purchases: List<ProductDetails>) {
        val responseCode: Int = billingResult.responseCode
        purchases.size

        val owner = this.status as androidx.appcompat.view.menu.f_2
        // The stored list is replaced on every response, whatever the response code, and an empty
        // list clears it. Clearing and refilling share one lock on the list, so code that
        // synchronizes on it never sees the list half filled.
        synchronized((owner.e as BillingManager).subsPurchases) {
            (owner.e as BillingManager).subsPurchases.clear()
            (owner.e as BillingManager).subsPurchases.addAll(purchases)
        }
        (owner.c as PrimeActivity).onProductDetailsResponse(billingResult, purchases)
    }

    public override fun onCommit(value: Float) {
        // Only the first option receives the committed scale, and refresh runs only then; with no
        // options the value is dropped.
        val slider = (this.status as MaskOptionController)
        if (slider.options.size > 0) {
            val option = slider.options.get(0) as IconMaskOption
            option.scale = value
            MaskOptionController.refresh(slider)
        }
    }

    public override fun onPreview(value: Float) {}
    public override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) = BillingManager.onQueryPurchasesResult((this.status as PurchaseQueryTask).manager, result, purchases)
    
    /**
     * Logs a readable name for failed profile-install results, then records every code, known or
     * not, on the ProfileInstallReceiver held in status.
     */
    public override fun onResultCode(code: Int, arg: Serializable?) {

        // The names serve only the log, and codes not listed map to an empty string.
        val result: String? = when (code) {
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            else -> ""
        }

        // Only these three failures are logged, with arg cast to Throwable for the stack trace, so
        // for them arg must be a Throwable or null. Successes and other codes stay silent.
        if ((code == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND) || (code == ProfileInstaller.RESULT_IO_EXCEPTION) || (code == ProfileInstaller.RESULT_PARSE_EXCEPTION)) {
            Log.e("ProfileInstaller", result as String?, arg as Throwable?)
        }

        (this.status as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Runs a query with the fixed selection "query = ?" so that args fills its placeholder, with
     * no sort order or cancellation signal. A null status gives null, as does a RemoteException
     * from the provider, while a null uri throws.
     */
    public override fun queryRows(uri: Uri?, projection: Array<String?>?, args: Array<String?>?): Cursor? {
        return if (status == null) null else try {
            (status as ContentProviderClient?)!!.query(uri!!, projection,"query = ?", args, null, null)
        } catch (ex: RemoteException) {
            null
        }
    }

    private fun logFailure(throwable: Throwable?) {}
    private fun logIgnoredFailure(throwable: Throwable?) {}

    public override fun toString(): String {
        val type = this.type
        return when (type) {
            // Only type 13 appends status, giving the default identity string followed by
            // {fragment=...} with the text of status.
            13 -> super.toString() + "{fragment=" + this.status.toString() + "}"
            else -> { super.toString() }
        }
    }

    public companion object {
        /**
         * The arguments are reordered: this method takes selectionMode third, but obtain receives
         * isHierarchical third and selectionMode fourth.
         */
        @JvmStatic
        public fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, isHierarchical: Boolean): AdapterHolder {
            return AdapterHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, isHierarchical, selectionMode), 4)
        }
    }

}
