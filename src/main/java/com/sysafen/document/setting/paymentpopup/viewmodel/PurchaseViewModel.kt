package com.sysafen.document.setting.paymentpopup.viewmodel

import android.app.Activity
import android.content.Intent

import com.privenex.link.billing.BillingResult
import com.privenex.link.billing.Payment
import com.privenex.link.billing.Product
import com.sysafen.document.setting.paymentpopup.model.ProductPurchaseModel
import com.sysafen.document.setting.paymentpopup.navigator.PurchaseNavigator

/**
 * The payment pop-up's side of the store: it connects the billing service (which loads the
 * products into PaymentInfo) and hands a purchase, an error or a missing store account on to the
 * pop-up. The billing stand-in refuses every purchase, so the user stays unpaid.
 */
class PurchaseViewModel(activity: Activity, requestCode: Int) : ProductPurchaseModel.ProductPurchaseListener {
    private val model = ProductPurchaseModel(activity, this, requestCode)
    private var navigator: PurchaseNavigator? = null

    fun initialize(navigator: PurchaseNavigator) {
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
    override fun onStockList(stockList: List<Product>) {}
    override fun onHistoryList(historyList: MutableList<out Payment>) {}
    override fun onBlockRestore(payment: Payment?, lockDeviceName: String?, timeLocked: Long) {}
    override fun onRestoreMissingPayment(payment: Payment) {}
    override fun onInterceptRestoreMissingPayment(payment: Payment?) {}
    override fun onRestore(paymentList: List<Payment>) {}
    override fun onNoPayment() {}
    override fun onCantRestore() {}
    override fun onMissingPaymentListFailed(result: BillingResult?) {}
}
