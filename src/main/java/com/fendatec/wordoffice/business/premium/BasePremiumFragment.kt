package com.fendatec.wordoffice.business.premium

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.fendatec.wordoffice.base.BaseFragment
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BasePremiumFragment<T : ViewDataBinding>(layoutId: Int) : BaseFragment<T>(layoutId) {

    /**
     * Get the purchase detail of [productId]
     * @param productId the purchase's id
     * @param purchaseType "subscription" for a subscription, any other value for a one-time purchase
     * @param listener the purchase detail listener
     */
    fun getPurchaseDetail(
        productId: String,
        purchaseType: String,
        listener: IKBillingDetailListener<SdkProductDetails>?,
    ) {
        // Runs in lifecycleScope, so the wait and the detail request are dropped if this
        // fragment's lifecycle is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Default) {
                // Wait up to twice for the billing client to connect
                if (IKBillingController.mBillingProcess?.isConnected() == false) {
                    delay(500)
                }
                if (IKBillingController.mBillingProcess?.isConnected() == false) {
                    delay(500)
                }
            }

            // Exact, case-sensitive match. Any other string is sent as a one-time purchase.
            if (purchaseType == "subscription") {
                IKBillingController.getSubscriptionDetail(
                    productId, listener
                )
            } else {
                IKBillingController.getPurchaseDetail(
                    productId, listener
                )
            }
        }
    }

    /** As above, handing [onPrice] the product's price text once the store gives it. */
    fun getPurchaseDetail(productId: String, purchaseType: String, onPrice: (String) -> Unit) {
        getPurchaseDetail(productId, purchaseType, object : IKBillingDetailListener<SdkProductDetails> {
            override fun onSuccess(data: SdkProductDetails?) {
                data?.priceText?.let(onPrice)
            }

            override fun onError(error: String?) {
            }
        })
    }
}
