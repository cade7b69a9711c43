/*
 * Connects a payment pop-up to the billing model: initialize stores the navigator and starts the
 * service, and billing callbacks flow back here. When the stock list arrives, it decides from the
 * user's level whether Smart and Pro may be bought. It then formats each plan's prices from
 * PaymentInfo into the observable fields the pages bind, and clears the progress flag. Purchases,
 * billing errors and a missing store account go to the navigator, while the other callbacks do
 * nothing.
 */
package com.sysafen.document.setting.paymentpopup.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.databinding.ObservableField

import com.privenex.link.billing.BillingResult
import com.privenex.link.billing.Payment
import com.privenex.link.billing.Product
import com.privenex.common.polink.PoLinkUserInfo
import com.sysafen.document.setting.payment.PaymentInfo
import com.sysafen.document.setting.paymentpopup.model.ProductPurchaseModel
import com.sysafen.document.setting.paymentpopup.navigator.PurchaseNavigator

/**
 * The payment pop-up's side of the store: it connects the billing service (which loads the
 * products into PaymentInfo) and hands a purchase, an error or a missing store account on to the
 * pop-up. The billing stand-in refuses every purchase, so the user stays unpaid.
 */
class PurchaseViewModel(activity: Activity, requestCode: Int) : ProductPurchaseModel.ProductPurchaseListener {
    /**
     * onActivityResult forwards every result to this model without checking the request code here.
     */
    private val model = ProductPurchaseModel(activity, this, requestCode)
    /**
     * Null until initialize, so callbacks that arrive before then are dropped by the null-checked
     * calls below.
     */
    private var navigator: PurchaseNavigator? = null

    // What the pop-up's Smart and Pro pages bind (item_payment_smart_page, item_payment_pro_page):
    // each plan's month and year prices as the store gives them, a promotion's original price, the
    // month price of a year's plan, and whether the user's level may buy the plan. The pages show
    // a progress until the store's product list has come.
    val isProgress = ObservableField(true)
    val isSmartEnable = ObservableField(false)
    val isSmartMonthPromotion = ObservableField(false)
    val isSmartYearPromotion = ObservableField(false)
    val smartMonthPrice = ObservableField<String>()
    val smartMonthOriginalPrice = ObservableField<String>()
    val smartYearPrice = ObservableField<String>()
    val smartYearOriginalPrice = ObservableField<String>()
    val smartMonthDivideYearPrice = ObservableField<String>()
    val isProEnable = ObservableField(false)
    val isProMonthPromotion = ObservableField(false)
    val isProYearPromotion = ObservableField(false)
    val proMonthPrice = ObservableField<String>()
    val proMonthOriginalPrice = ObservableField<String>()
    val proYearPrice = ObservableField<String>()
    val proYearOriginalPrice = ObservableField<String>()
    val proMonthDivideYearPrice = ObservableField<String>()

    fun initialize(navigator: PurchaseNavigator) {
        // The navigator is set before the service starts, so purchase and error callbacks already
        // have a receiver.
        this.navigator = navigator
        model.initialize()
        model.startService()
    }

    fun finalize() {
        model.finalize()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        model.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPurchase(payment: Payment) {
        navigator?.onPurchase(payment)
    }

    override fun onError(result: BillingResult) {
        navigator?.onBillingError(result)
    }

    override fun onAccountNotExist() {
        navigator?.onAccountNotExist()
    }

    override fun onInterceptPurchase(payment: Payment?) {}
    override fun onBlockPurchase(product: Product?, lockDeviceName: String?, timeLocked: Long) {}
    override fun onStockList(stockList: List<Product>) {
        // Both plans are judged for the same level, and the boolean picks Smart (true) or Pro
        // (false).
        val level = PoLinkUserInfo.getInstance().getUserLevel()
        isSmartEnable.set(model.isEnabledPayment(level, true))
        isProEnable.set(model.isEnabledPayment(level, false))
        // Month plans pass no monthOfYear field, so only the year plans get a per-month price.
        showPrices(PaymentInfo.Type.SMART_MONTHLY, smartMonthPrice, smartMonthOriginalPrice, isSmartMonthPromotion, null)
        showPrices(PaymentInfo.Type.SMART_YEARLY, smartYearPrice, smartYearOriginalPrice, isSmartYearPromotion, smartMonthDivideYearPrice)
        showPrices(PaymentInfo.Type.PRO_MONTHLY, proMonthPrice, proMonthOriginalPrice, isProMonthPromotion, null)
        showPrices(PaymentInfo.Type.PRO_YEARLY, proYearPrice, proYearOriginalPrice, isProYearPromotion, proMonthDivideYearPrice)
        // The progress ends even when PaymentInfo lacked every product, which leaves those price
        // fields unset.
        isProgress.set(false)
    }

    private fun showPrices(type: PaymentInfo.Type, price: ObservableField<String>, originalPrice: ObservableField<String>,
                           promotion: ObservableField<Boolean>, monthOfYear: ObservableField<String>?) {
        // A plan missing from PaymentInfo leaves its fields as they were: null prices and a false
        // promotion flag, unless an earlier stock list set them.
        val product = PaymentInfo.getInstance().getProduct(type) ?: return
        price.set(model.getPriceApplyCurrency(product.price.amount.toFloat(), product))
        // The original price is written only when the product has one; otherwise the field keeps
        // its earlier value.
        product.originalPrice?.let { originalPrice.set(model.getPriceApplyCurrency(it.amount.toFloat(), product)) }
        promotion.set(product.promotion)
        // Example: a yearly amount of 120 gives 120 / 12 = 10 per month in the product's currency.
        // The division is in float, so 100 gives 8.333… before formatting.
        monthOfYear?.set(model.getPriceApplyCurrency(product.price.amount.toFloat() / 12, product))
    }

    fun requestPurchaseSmartMonth() = purchase(PaymentInfo.Type.SMART_MONTHLY)

    fun requestPurchaseSmartYear() = purchase(PaymentInfo.Type.SMART_YEARLY)

    fun requestPurchaseProMonth() = purchase(PaymentInfo.Type.PRO_MONTHLY)

    fun requestPurchaseProYear() = purchase(PaymentInfo.Type.PRO_YEARLY)

    /**
     * Does nothing when PaymentInfo has no product of this type, as before any stock list has
     * loaded.
     */
    private fun purchase(type: PaymentInfo.Type) {
        PaymentInfo.getInstance().getProduct(type)?.let { model.requestPurchase(it) }
    }
    override fun onHistoryList(historyList: MutableList<out Payment>) {}
    override fun onBlockRestore(payment: Payment?, lockDeviceName: String?, timeLocked: Long) {}
    override fun onRestoreMissingPayment(payment: Payment) {}
    override fun onInterceptRestoreMissingPayment(payment: Payment?) {}
    override fun onRestore(paymentList: List<Payment>) {}
    override fun onNoPayment() {}
    override fun onCantRestore() {}
    override fun onMissingPaymentListFailed(result: BillingResult?) {}
}
