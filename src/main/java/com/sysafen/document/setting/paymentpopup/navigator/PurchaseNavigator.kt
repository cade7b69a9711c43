/*
 * Callbacks for purchase flow events: a payment, a missing account, a billing failure carrying its
 * result, or a chosen product type.
 */
package com.sysafen.document.setting.paymentpopup.navigator

import com.privenex.link.billing.BillingResult
import com.privenex.link.billing.Payment
import com.sysafen.document.setting.payment.PaymentInfo

interface PurchaseNavigator {
    fun onPurchase(payment: Payment)

    fun onAccountNotExist()
    fun onBillingError(result: BillingResult)
    fun onClickProduct(type: PaymentInfo.Type)
}
