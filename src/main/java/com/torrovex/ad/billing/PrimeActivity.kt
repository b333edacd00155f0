/*
 * Shows the purchase screen for the one-time key and the yearly subscription, and records what the
 * user has bought. A plain PrimeActivity only forwards to PrimeActivityNew and finishes, so the
 * full setup in onCreate runs in the subclass. onCreate builds the snapping feature list, restores
 * the cached yearly price, registers two receivers and creates BillingManager. When the client is
 * ready, onBillingClientSetupFinished queries products, and the response handlers write the price
 * to the label and to storage. Clicks start a purchase flow under a loading dialog, and onDestroy
 * unregisters the receivers and ends the billing connection.
 */
package com.torrovex.ad.billing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.p0_2
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.billing.AdapterSetupTask
import app.billing.BillingCallback
import app.billing.BillingManager
import app.billing.PrimeRateUtil
import billing.SnapScrollListener
import app.dispatch2.ActionReceiver
import app.prefs.PrefsRequest
import decoration.PrimeDecoration
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welrovan.oreo.R
import com.torrovex.launcher.setting.LauncherPrefs
import com.torrovex.launcher.util.OsUtil
import app.util.ListUtils
import window.WindowUtils
import org.json.JSONObject

open class PrimeActivity : AppCompatActivity(), BillingCallback, View.OnClickListener, SkuDetailsResponseListener, ProductDetailsResponseListener {
    /**
     * Both purchase buttons are assigned in onCreate with findViewById!!, so a layout without them
     * throws there; their clicks go to onClick.
     */
    private lateinit var oneTimeBuyContainer: View
    private lateinit var yearSubContainer: View

    /**
     * Created at the end of onCreate. The redirect path returns before that, which is why
     * onDestroy checks isInitialized.
     */
    private lateinit var billingHelper: BillingManager
    /**
     * Non-null only while a purchase's loading dialog is shown; dismissLoadingDialog sets it back
     * to null.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * Shows the yearly price as "Yearly plan: <price>/year". It is filled from the cached value at
     * start and replaced when a product query returns.
     */
    private var yearSubTextView: TextView? = null

    companion object {

        /**
         * Same value as the billing library's OK response code; every BillingResult here is
         * compared against it.
         */
        private const val SUCCESS_CODE = 0


        /**
         * Opens the subclass screen directly. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
         * start it, and a launch failure is printed, not thrown.
         */
        @JvmStatic
        fun startPrimeActivityNew(context: Context) {
            val intent = Intent()
            intent.setComponent(ComponentName(context, PrimeActivityNew::class.java))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(intent)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // A plain PrimeActivity never builds its UI: it starts PrimeActivityNew, finishes, and
        // returns before any field below is set.
        if (this !is PrimeActivityNew) {
            val intent = Intent()
            intent.setComponent(ComponentName(this, PrimeActivityNew::class.java))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                startActivity(intent)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_prime_s20)

        // Defers the adapter task by 100 ms on the root view's message queue instead of running it
        // inside onCreate.
        binding.root.postDelayed(AdapterSetupTask(this, 0), 100)


        binding.recyclerView.addItemDecoration(PrimeDecoration(this, 1))

        // PagerSnapHelper makes the horizontal list settle on one item per fling; the same helper
        // and layout manager are handed to SnapScrollListener.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)

        val linearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        binding.recyclerView.layoutManager = linearLayoutManager

        binding.recyclerView.addOnScrollListener(
            SnapScrollListener(
                snapHelper,
                this,
                linearLayoutManager
            )
        )





        WindowUtils.setSystemBarsLight(binding.root, true)
        WindowUtils.setupWindow(window)
        WindowUtils.setupWindowDecor(window)

        val intentFilter = IntentFilter()

        // Only broadcasts with the action "receiver_finish" reach finishReceiver.
        // RECEIVER_NOT_EXPORTED keeps other apps from sending it, and a failed registration is
        // ignored, as the guarded unregister in onDestroy allows.
        intentFilter.addAction("receiver_finish")

        try {//注册广播接收器
            ContextCompat.registerReceiver(this, finishReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } catch (e: Exception) {
        }

        window.setBackgroundDrawable(null)

        oneTimeBuyContainer = findViewById<View>(R.id.one_time_buy_container)!!
        yearSubContainer = findViewById<View>(R.id.year_sub_container)!!
        yearSubTextView = findViewById(R.id.year_sub_textview)
        yearSubTextView?.isSelected = true
        // Reads the price cached by an earlier query, so the label is filled before billing
        // answers. If reading throws, commitLater is called for that key, and the empty fallback
        // keeps the layout's own text.
        val yearSubPriceFromSp = try {
            PrefsRequest.getInstance(this).getString(
                PrefsRequest.getPrefsName(this),
                "pref_year_sub_price",
                ""
            )
        } catch (e: Exception) {
            PrefsRequest.getInstance(this).commitLater(
                PrefsRequest.getPrefsName(this),
                "pref_year_sub_price"
            )
            ""
        }

        // For example, a cached "$9.99" gives "Yearly plan: $9.99/year".
        if (!TextUtils.isEmpty(yearSubPriceFromSp)) {
            yearSubTextView?.text = "Yearly plan: " + yearSubPriceFromSp + "/year"
        }

        findViewById<View?>(R.id.close)?.setOnClickListener { finish() }

        oneTimeBuyContainer.setOnClickListener(this)
        yearSubContainer.setOnClickListener(this)


        //初始化支付SDK
        billingHelper = BillingManager(this, this)

        // Registered only after billingHelper exists. onDestroy unregisters it only when this
        // field is non-null, which covers the redirect path that never reaches this line.
        purchaseFailReceiver = p0_2(this, 8)
        ContextCompat.registerReceiver(
            this,
            purchaseFailReceiver,
            IntentFilter("com.welrovan.oreo.SEND_PURCHASE_FAIL_INTENT"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    //结束页面广播接收器
    private val finishReceiver = ActionReceiver(this, 8)

    //支付失败广播接收器
    private var purchaseFailReceiver: p0_2? = null

    /**
     * Returns true only when a loading dialog was showing and has now been dismissed. A finishing
     * or destroyed activity, no dialog, or a hidden dialog all give false, so a caller can tell
     * whether this call consumed its action.
     */
    fun dismissLoadingDialog(): Boolean {
        if (isFinishing) {
            return false
        }
        if (isDestroyed) {
            return false
        }
        val dialog = loadingDialog
        return if (dialog != null) {
            if (dialog.isShowing) {
                dialog.dismiss()
                loadingDialog = null
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * A back press first closes a visible loading dialog and stops there; only the next press
     * leaves the screen.
     */
    override fun onBackPressed() {
        if (dismissLoadingDialog()) {
            return
        }
        super.onBackPressed()
    }


    /**
     * The response code of billingClient.a("fff") picks the query API. With code 0, both products
     * are queried with the product-details API and answered in onProductDetailsResponse. With any
     * other code, only the yearly subscription is queried through the SKU API and answered in
     * onSkuDetailsResponse.
     */
    override fun onBillingClientSetupFinished() {
        billingHelper.billingClient.a("fff")

        if (billingHelper.billingClient.a("fff").responseCode == SUCCESS_CODE) {
            val subsProductIds = arrayListOf("o_launcher_subs_per_year")
            val inAppProductIds = arrayListOf("oreo_o_prime_key")
            billingHelper.queryProductDetails(inAppProductIds, this, subsProductIds)
        } else {
            val skuIds = arrayListOf("o_launcher_subs_per_year")
            billingHelper.querySkuDetails(skuIds, this)
        }
    }

    /**
     * Prime users get a toast and no purchase flow. "inapp" and "subs" are the product types sent
     * with each product ID.
     */
    override fun onClick(v: View) {
        val viewId = v.id
        if (viewId == R.id.one_time_buy_container) {
            if (OsUtil.isPrimeUser(this)) {
                Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show()
                return
            }

            billingHelper.initiatePurchaseFlow("oreo_o_prime_key", "inapp")
        } else if (viewId == R.id.year_sub_container) {
            if (OsUtil.isPrimeUser(this)) {
                Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show()
                return
            }
            billingHelper.initiatePurchaseFlow("o_launcher_subs_per_year", "subs")
        }


        // The loading dialog covers the purchase flow. Touching outside does not close it; only a
        // back press, dismissLoadingDialog or the timeout below does.
        loadingDialog = MaterialAlertDialogBuilder(
            this,
            com.google.android.material.R.style.Theme_Material3_Light_Dialog_Alert
        )
            .setView(R.layout.prime_loading_dialog)
            .setBackground(ColorDrawable(Color.TRANSPARENT)).show()

        loadingDialog!!.setCanceledOnTouchOutside(false)

        loadingDialog?.window?.getAttributes()?.let {
            // -2 is WRAP_CONTENT, so the dialog window sizes itself to its layout.
            it.width = -2
            it.height = -2
            loadingDialog!!.window!!.attributes = it
            loadingDialog!!.window!!.setDimAmount(0.3f)
            loadingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // If the dialog is still showing after 10 * 1000 = 10,000 ms, it is dismissed and the user
        // is asked to restart. The check is posted on yearSubTextView, so no timeout is set when
        // that view is missing.
        yearSubTextView?.postDelayed(
            {
                if (dismissLoadingDialog()) {
                    Toast.makeText(
                        this@PrimeActivity,
                        "please restart this application, then try later",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }, 10 * 1000)
    }

    /**
     * Each unregister is guarded because registration may have failed, or never happened on the
     * redirect path. The billing connection is ended only if onCreate got far enough to create
     * billingHelper.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(finishReceiver)
        } catch (e: Exception) {
        }
        if (::billingHelper.isInitialized) {
            billingHelper.endConnection()
        }
        val receiver = purchaseFailReceiver
        if (receiver != null) {
            try {
                unregisterReceiver(receiver)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A monthly, half-year or yearly subscription marks the user as both prime and subscriber and
     * stops the scan. The one-time key stores is_purchased true and the scan goes on. is_sub_user
     * is rewritten on every call, while is_purchased is only ever set true here. For example,
     * [key, yearly] gives is_purchased true and is_sub_user true; null or [] gives is_sub_user
     * false and no toast.
     */
    override fun onPurchasesUpdated(purchases: ArrayList<*>?) {
        var prime = false
        var subUser = false
        if (purchases != null) {
            for (i in 0 until purchases.size) {
                val purchase = purchases[i] as Purchase
                if (purchase.products.contains("o_launcher_subs_per_month") ||
                    purchase.products.contains("o_launcher_subs_per_half_year") ||
                    purchase.products.contains("o_launcher_subs_per_year")
                ) {
                    subUser = true
                    prime = true
                    break
                } else if (purchase.products.contains("oreo_o_prime_key")) {
                    LauncherPrefs.putBoolean(this, "is_purchased", true)
                    prime = true
                }
            }
        }

        if (prime) {
            Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show()
        }

        LauncherPrefs.putBoolean(this, "is_sub_user", subUser)
    }


    /**
     * Reads the "price" field from the SKU's original JSON, caches it through PrimeRateUtil and
     * shows it; an empty price changes nothing.
     */
    override fun onSkuDetailsResponse(classInfo: BillingResult, list: List<SkuDetails>?) {
        val responseCode = classInfo.responseCode
        if (responseCode == SUCCESS_CODE && ListUtils.isNotEmpty(list)) {
            for (i in 0 until list!!.size) {
                val skuDetails = list[i] as SkuDetails?
                if (skuDetails != null) {
                    //对比商品id，然后拿去显示商品详情信息
                    if (TextUtils.equals(skuDetails.sku, "o_launcher_subs_per_year") && yearSubTextView != null) {
                        val productDetailsJson = JSONObject(skuDetails.originalJson)
                        if (!TextUtils.isEmpty(productDetailsJson.optString("price"))) {
                            PrimeRateUtil.saveYearSubPrice(
                                this,
                                productDetailsJson.optString("price")
                            )
                            // runOnUiThread makes the text update run on the main thread,
                            // whichever thread delivers this callback.
                            runOnUiThread {
                                yearSubTextView?.text =
                                    "Yearly plan: " + productDetailsJson.optString("price") + "/year"
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the yearly subscription's price is used, taken from the first offer's first pricing
     * phase. An empty offer list or phase list leaves both the label and the cache unchanged.
     */
    override fun onProductDetailsResponse(classInfo: BillingResult, list: List<ProductDetails>) {
        val responseCode = classInfo.responseCode
        if (responseCode == SUCCESS_CODE && ListUtils.isNotEmpty(list)) {
            for (i in 0 until list.size) {
                //这个类封装了商品的信息
                val purchase = list[i] as ProductDetails
                //检查这个商品是不是我们指定的sku
                if (TextUtils.equals(purchase.productId, "o_launcher_subs_per_year")) {
                    val pricingPhases =
                        purchase.subscriptionOfferDetails
                    if (ListUtils.isNotEmpty(pricingPhases) &&
                        (pricingPhases!![0] as ProductDetails.SubscriptionOfferDetails).pricingPhases.pricingPhaseList.size > 0
                    ) {
                        val formattedPrice: String =
                            ((pricingPhases[0] as ProductDetails.SubscriptionOfferDetails).pricingPhases.pricingPhaseList[0]
                                    as ProductDetails.PricingPhase).formattedPrice
                        runOnUiThread {
                            yearSubTextView?.text = "Yearly plan: " + formattedPrice + "/year"
                        }
                        PrimeRateUtil.saveYearSubPrice(this, formattedPrice)
                    }
                }
            }
        }
    }
}
