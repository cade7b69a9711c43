/*
 * Bridges a shared Billing instance to a purchase popup. It starts and stops the billing service,
 * forwards purchase requests and activity results to it, and receives every billing callback. Each
 * callback logs what arrived and may update shared state in PoLinkUserInfo or PaymentInfo. It then
 * hands the event to the ProductPurchaseListener given at construction. Callers should run
 * initialize and startService before purchasing and route onActivityResult through this class.
 * onConnectService then either fetches the product list or replays the one cached in PaymentInfo.
 */
package com.sysafen.document.setting.paymentpopup.model

import android.app.Activity
import android.content.Intent

import com.privenex.CommonContext
import com.privenex.common.CoLog
import com.privenex.common.kinesis.log.payment.PoPaymentErrorLog
import com.privenex.common.polink.PoLinkUserInfo
import com.privenex.errorreporting.SyncErrorReportingManager
import com.privenex.errorreporting.utils.ErrorReportingUtil
import com.privenex.link.billing.Billing
import com.privenex.link.billing.BillingListener
import com.privenex.link.billing.BillingLogInterface
import com.privenex.link.billing.BillingResult
import com.privenex.link.billing.Payment
import com.privenex.link.billing.Product
import com.privenex.util.PoLinkServiceUtil
import com.sysafen.document.setting.payment.PaymentInfo
import com.sysafen.document.setting.payment.PaymentInfo.Type

import java.text.NumberFormat
import java.util.Currency
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * Acts as both the billing listener and the billing log sink. requestCode is the key that
 * onActivityResult uses to decide which results belong to billing.
 */
class ProductPurchaseModel(val activity: Activity, val listener: ProductPurchaseListener, val requestCode : Int): BillingListener, BillingLogInterface {


    /**
     * Events the popup receives. Most mirror a BillingListener callback one to one, but onRestore,
     * onNoPayment and onCantRestore are derived from a single onMissingPaymentList call.
     */
    interface ProductPurchaseListener {
        fun onInterceptPurchase(payment: Payment?)
        fun onBlockPurchase(product: Product?, lockDeviceName: String?, timeLocked: Long)
        fun onStockList(stockList: List<Product>)
        fun onHistoryList(historyList: MutableList<out Payment>)
        fun onBlockRestore(payment: Payment?, lockDeviceName: String?, timeLocked: Long)
        fun onRestoreMissingPayment(payment: Payment)
        fun onInterceptRestoreMissingPayment(payment: Payment?)
        fun onRestore(paymentList: List<Payment>)
        fun onNoPayment()
        fun onCantRestore()

        fun onMissingPaymentListFailed(result: BillingResult?)
        fun onAccountNotExist()
        fun onError(result: BillingResult)
        fun onPurchase(payment: Payment)
    }
    /**
     * Resolved on first use, so Billing.getInstance() is not touched until a method here needs it.
     */
    private val mBilling: Billing by lazy { Billing.getInstance() }

   fun initialize() {
        // Routes billing log output to writeLog and sendLog below, whose empty bodies drop it.
        mBilling.mBillingLogInterface = this
    }
    fun startService() {
        // Registers this object as the billing listener before the connection request, so
        // callbacks fired by the connection have a receiver.
        mBilling.startService(activity, this, requestCode, "")
        mBilling.requestConnectService()
    }

    /**
     * Skips stopping the service for two user types checked on PoLinkUserInfo and for one build
     * flavour. In those cases the billing service stays running after the popup is done with it.
     */
    fun finalize() {
        if (!PoLinkUserInfo.getInstance().isOrangeFreeUser &&
            !PoLinkUserInfo.getInstance().isOrangePremiumUser &&
            !PoLinkServiceUtil.isFlavourAcer()) {
            mBilling.stopService()
        }
    }

    fun requestPurchase(product: Product) {
        // Guest users get no purchase request and no listener callback, so the popup must not wait
        // for a result in that case.
        if (PoLinkUserInfo.getInstance().isGuestUser()) {
            return
        }
        // The payment method is reset to 0 before every purchase request.
        mBilling.setPaymentMethod(0)
        mBilling.requestPurchase(product)
    }

    @Suppress("PLUGIN_WARNING")
    fun refreshUserInfo(){
        PoLinkUserInfo.getInstance().requestUserInfo()
    }

   fun isEnabledPayment(userLevel: Int, isSmart: Boolean) : Boolean {
        // This local shadows the lazy mBilling field, so calling this method does not initialise
        // that field.
        val mBilling = Billing.getInstance()
        var result = false

        // && binds tighter than ||, so this is (extension supported && (basic || smart)) || coupon
        // || plan-service || !(smart || pro). For example, a level that is neither smart nor pro
        // makes the result true whatever the other checks say.
        if (isSmart) {
            result = mBilling.isSubscriptionExtensionSupported() &&
                    (PoLinkUserInfo.getInstance().isBasicServiceUser(userLevel) ||
                            PoLinkUserInfo.getInstance().isSmartServiceUser(userLevel)) ||
                    PoLinkUserInfo.getInstance().isCouponUser ||
                    PoLinkUserInfo.getInstance().isLgPlanServiceUser(userLevel) ||
                    !(PoLinkUserInfo.getInstance().isSmartServiceUser(userLevel) ||
                            PoLinkUserInfo.getInstance().isProServiceUser(userLevel))
        } else if (!isSmart) {
            // Same as the smart branch, except pro replaces smart in the first group. Any call
            // that reaches this branch has isSmart false, so it always runs there.
            result = mBilling.isSubscriptionExtensionSupported() &&
                    (PoLinkUserInfo.getInstance().isBasicServiceUser(userLevel) ||
                            PoLinkUserInfo.getInstance().isProServiceUser(userLevel)) ||
                    PoLinkUserInfo.getInstance().isCouponUser ||
                    PoLinkUserInfo.getInstance().isLgPlanServiceUser(userLevel) ||
                    !(PoLinkUserInfo.getInstance().isSmartServiceUser(userLevel) ||
                            PoLinkUserInfo.getInstance().isProServiceUser(userLevel))
        }

        return result
    }

   /**
    * Formats price with the default locale's currency style, using the product's currency code
    * when it has one. An unknown code makes Currency.getInstance throw.
    */
   fun getPriceApplyCurrency(price: Float , product: Product): String {
        val nf = NumberFormat.getCurrencyInstance()
        var currency = product.price.currency
        if (currency != null) {
            nf.currency = Currency.getInstance(currency)
        }

        // A price is treated as whole when truncating it to Int leaves it unchanged. For example,
        // 10.0 prints with no fraction digits, while 9.99 prints with up to 2, or 0 when the code
        // is krw in any letter case.
        if (price != price.toInt().toFloat()) {
            if (currency != null) {
                nf.maximumFractionDigits = if (currency.equals("krw", ignoreCase = true)) 0 else 2
            }
            else{
                // A fractional price with no currency code is rejected here instead of being
                // formatted in the locale's default currency.
                throw NullPointerException()
            }

        } else {
            nf.maximumFractionDigits = 0
        }

        return nf.format(price.toDouble())
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored and not passed to billing.
        if (this.requestCode == requestCode) {
            mBilling.onActivityResult(requestCode, resultCode, data)
        }
    }
    //region BillingListener
    override fun onInterceptPurchase(payment: Payment?) {
        CoLog.d(TAG, "[x1210x] onInterceptPurchase()")
        val s = "product : $payment"
        // A user who is not logged in is marked as a premium service user before the popup hears
        // of the intercepted purchase.
        if (!PoLinkUserInfo.getInstance().isLogin()) {
           PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin()
        }

        listener.onInterceptPurchase(payment)
    }


    override fun onBlockPurchase(product: Product?, lockDeviceName: String?, timeLocked: Long) {
        CoLog.d(TAG, "[x1210x] onBlockPurchase() lockDeviceName = $lockDeviceName, timeLocked = $timeLocked")
        val s = "product : $product"

        listener.onBlockPurchase(product, lockDeviceName, timeLocked)
    }
    override fun onStockList(stockList: MutableList<Product>?) {
        CoLog.d(TAG, "[x1210x] onStockList(po + market)")
        // A null list returns before PaymentInfo is marked loaded and before the listener is
        // called, so the popup gets no stock callback.
        if (stockList == null) return

        val size = stockList.size
        for (i in 0 until size) {
            val item = stockList[i]
            // Promotion items also log their original price; the two branches differ only in that
            // field and in the separator used.
            if (item.promotion) {
                CoLog.d(TAG,"[x1210x] showing_product[" + i + "] " +
                        "productType = " + item.productType +
                        ", currency = " + item.price.currency +
                        ", price = " + item.price.amount +
                        ", originalPrice = " + item.originalPrice.amount)

                val s = "showing_product[" + i + "] "
                val s1 = "productType = " + item.productType +
                        ", currency = " + item.price.currency +
                        ", price = " + item.price.amount +
                        ", originalPrice = " + item.originalPrice.amount
            } else {
                CoLog.d(TAG,"[x1210x] showing_product[" + i + "] " +
                        "productType : " + item.productType +
                        ", currency : " + item.price.currency +
                        ", price : " + item.price.amount)

                val s = "showing_product[" + i + "] "
                val s1 = "productType : " + item.productType +
                        ", currency : " + item.price.currency +
                        ", price : " + item.price.amount
            }

            if ( item.productType != null ) {
                // Copies the price of the five known product types into PaymentInfo under the
                // matching Type. Every other type leaves PaymentInfo unchanged.
                when (item.productType) {
                    Product.ProductType.MANAGED_ITEM_AD_FREE ->
                       PaymentInfo.getInstance().updatePrice(Type.AD_FREE, item)

                    Product.ProductType.SUBSCRIPTION_SMART_MONTHLY ->
                        PaymentInfo.getInstance().updatePrice(Type.SMART_MONTHLY, item)

                    Product.ProductType.SUBSCRIPTION_SMART_YEARLY ->
                        PaymentInfo.getInstance().updatePrice(Type.SMART_YEARLY, item)

                    Product.ProductType.SUBSCRIPTION_PRO_MONTHLY ->
                        PaymentInfo.getInstance().updatePrice(Type.PRO_MONTHLY, item)

                    Product.ProductType.SUBSCRIPTION_PRO_YEARLY ->
                        PaymentInfo.getInstance().updatePrice(Type.PRO_YEARLY, item)
                    else -> {}
                }
            }

            CommonContext.getApplicationContext()
            val str = TAG
            val sku = item.sku
        }

        // Marking the list as loaded makes later onConnectService calls replay the cached product
        // list instead of asking billing again.
        PaymentInfo.getInstance().setLoaded(true)

        // The global flavour also requests the purchase history
        if (PoLinkServiceUtil.isFlavourGlobal()) {
            // This also runs when onConnectService replays the cached list, so each replay
            // requests history again on this flavour.
            mBilling.requestHistoryList()
        }

        listener.onStockList(stockList)
    }

    override fun onHistoryList(historyList: MutableList<Payment>) {
        CoLog.d(TAG, "[x1210x] onHistoryList(size = " + historyList.size + ")")
        // Logs each history entry, then passes the list through unchanged.
        for (i in 0 until historyList.size) {
            val item = historyList[i]
            CoLog.d(TAG,"[x1210x] history[" + i + "] " +
                    "sku = " + item.sku +
                    ", orderId = " + item.orderId +
                    ", productType = " + item.productType +
                    ", currency = " + item.price.currency +
                    ", price = " + item.price.amount)

            val s = "history[" + i + "] " +
                    "sku = " + item.sku
            val s1 = ", orderId = " + item.orderId +
                    ", productType = " + item.productType +
                    ", currency = " + item.price.currency +
                    ", price = " + item.price.amount
        }

        listener.onHistoryList(historyList)
    }

    override fun onBlockRestore(payment: Payment?, lockDeviceName: String?, timeLocked: Long) {
        CoLog.d(TAG, "[x1210x] onBlockRestore() lockDeviceName = $lockDeviceName, timeLocked = $timeLocked")
        val s = "patmemt : $payment"
        listener.onBlockRestore(payment, lockDeviceName, timeLocked)
    }
    override fun onRestoreMissingPayment(payment: Payment) {
        CoLog.d(TAG, "[x1210x] onRestoreMissingPayment() " +
                "sku = " + payment.sku +
                ", orderId = " + payment.orderId +
                ", productType = " + payment.productType +
                ", currency = " + payment.price.currency +
                ", price = " + payment.price.amount)

        val s = "sku : " + payment.sku +
                ", orderId : " + payment.orderId +
                ", productType : " + payment.productType +
                ", currency : " +  payment.price.currency +
                ", price : " +  payment.price.amount

        // Ad-free is detected by comparing the string form of the product type with the name of
        // Type.AD_FREE.
        if (payment.productType.toString() == Type.AD_FREE.name) {
           PoLinkUserInfo.getInstance().setAdFree(true)
        }

        // As in the other success paths, a user who is not logged in is marked as a premium
        // service user before the listener runs.
        if (!PoLinkUserInfo.getInstance().isLogin()) {
           PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin()
        }

        listener.onRestoreMissingPayment(payment)
    }

    override fun onInterceptRestoreMissingPayment(payment: Payment?) {
        CoLog.d(TAG, "[x1210x] onInterceptRestoreMissingPayment()")
        if (!PoLinkUserInfo.getInstance().isLogin()) {
           PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin()
        }

        listener.onInterceptRestoreMissingPayment(payment)
    }

    override fun onMissingPaymentList(paymentList: MutableList<out Payment>, marketPaymentCount: Int) {
        CoLog.d(TAG, "[x1210x] onMissingPaymentList(size = " + paymentList.size + ")")
        for (i in 0 until paymentList.size) {
            val item = paymentList[i]
            CoLog.d(TAG,"[x1210x] MissingPayment[" + i + "] " +
                    "sku = " + item.sku +
                    ", orderId = " + item.orderId +
                    ", productType = " + item.productType +
                    ", currency = " + item.price.currency +
                    ", price = " + item.price.amount)
        }

        // Chooses one outcome. Payments present and canPaid() true gives onRestore. No payments
        // and a market count of 0 gives onNoPayment. Every other case gives onCantRestore; for
        // example, an empty list with a market count of 2 does.
        if (paymentList.size > 0 && PoLinkUserInfo.getInstance().canPaid()) {
            listener.onRestore(paymentList)

        } else if (paymentList.size == 0 && marketPaymentCount == 0) {
            listener.onNoPayment()

        } else if (paymentList.size > 0 && !PoLinkUserInfo.getInstance().canPaid() || paymentList.size == 0 && marketPaymentCount > 0) {

            listener.onCantRestore()

        } else {
            listener.onCantRestore()
        }
    }

    override fun onMissingPaymentListFailed(result: BillingResult?) {
        CoLog.d(TAG, "[x1210x] onMissingPaymentListFailed()")
        val s = "result : $result"

        listener.onMissingPaymentListFailed(result)
    }

    override fun onAccountNotExist() {
        CoLog.d(TAG, "[x1210x] onAccountNotExist()")

        listener.onAccountNotExist()
    }

    override fun onError(result: BillingResult) {
        CoLog.d(TAG, "[x1210x] onError(" + result.response + ")")
        // The failure is recorded in the client error log and reported to
        // SyncErrorReportingManager before the listener hears of it.
        PoPaymentErrorLog.recordClientErrorLog(result.toString())

        val errorData = ErrorReportingUtil.makeSyncStatusData(result.message, result.response)
        SyncErrorReportingManager.getInstance().onCallBillingError(errorData)

        listener.onError(result)
    }

    override fun onPurchase(payment: Payment) {
        CoLog.d(TAG, "[x1210x] onPurchase() " +
                "sku = " + payment.sku +
                ", orderId = " + payment.orderId +
                ", productType = " + payment.productType +
                ", currency = " + payment.price.currency +
                ", price = " + payment.price.amount)
        val s = "sku : " + payment.sku +
                ", orderId : " + payment.orderId +
                ", productType : " + payment.productType +
                ", currency : " +  payment.price.currency +
                ", price : " +  payment.price.amount

        // Login-state promotion runs before the ad-free flag is set, and both run before the popup
        // receives the purchase.
        if (!PoLinkUserInfo.getInstance().isLogin()) {
           PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin()
        }

        if (payment.productType.toString() == Type.AD_FREE.name) {
            PoLinkUserInfo.getInstance().setAdFree(true)
        }
        listener.onPurchase(payment)
    }

    override fun onConnectService() {
        CoLog.d(TAG, "[x1210x] onConnectService()")

        // On first connection, billing is asked for the product list. Once the list is loaded, the
        // cached product list is fed back through onStockList, so the popup gets the same callback
        // either way.
        if (PaymentInfo.getInstance().getLoaded() == false) {
            mBilling.requestStockList()
        } else {
            // The replay is delayed by 100 ms and delivered on the Android main thread, so
            // onStockList and the listener run there.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onStockList(PaymentInfo.getInstance().getProductList())
                }
        }
    }

    /**
     * Progress events from billing are ignored, so the popup shows no progress for billing work.
     */
    override fun onShowProgress() {}
    override fun onHideProgress() {}
    //endregion BillingListener

    //region BillingLogInterface
    override fun writeLog(priority: Int, tag: String?, msg: String?) {}
    override fun sendLog(message: String?) {}
    //endregion BillingLogInterface

    companion object {
        /**
         * Log tag shared by every CoLog call in this class.
         */
        private val TAG = ProductPurchaseModel::class.java.simpleName
    }
}
