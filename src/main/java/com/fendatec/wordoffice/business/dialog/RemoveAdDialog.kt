/*
 * Shows an offer to remove ads: it fetches the remove_ads product price for display, and its three
 * controls close the dialog, start a purchase of remove_ads through IKBilling, or open the premium
 * screen of the hosting activity. Each control first calls logAction with its own action name and
 * then dismisses. The show and dismiss listeners pass screen_active and screen_recycled bundles to
 * a.a.
 */
package com.fendatec.wordoffice.business.dialog

import android.os.Bundle
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.databinding.DialogRemoveAdsBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.dortalor.android.sdk.billing.IKBilling
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.sdk.ik_sdk.d0.a
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet

class RemoveAdDialog(private val activity: BaseActivity<*>) :
    BaseDialog<DialogRemoveAdsBinding>(activity, R.layout.dialog_remove_ads, R.style.DialogStyle) {

    /**
     * Each dialog has one billing instance, used both for the price lookup and for the purchase.
     */
    private val ikBilling = IKBilling()

    override fun getDialogName() = "RemoveAdsDialog"

    override fun bindData() {
        (mBinding as DialogRemoveAdsBinding?)?.apply {
            ikBilling.getPurchaseDetail("remove_ads", object : IKBillingDetailListener<SdkProductDetails> {
                // The price shows once the store gives it.
                override fun onSuccess(data: SdkProductDetails?) {
                    data?.priceText?.let { tvBargain.text = it }
                }

                // On error the price text keeps whatever the layout already shows.
                override fun onError(error: String?) {
                }
            })
            ivClose.setOnDelayClickListener {
                logAction("click_close")
                dismiss()
            }
            lnRemoveAdsNow.setOnDelayClickListener {
                logAction("click_remove_ads")
                // The purchase is started with the hosting activity rather than the dialog, and
                // then the dialog closes.
                ikBilling.purchase(activity, "remove_ads")
                dismiss()
            }
            tvMoreSub.setOnDelayClickListener {
                logAction("click_more_sub")
                // The remove_ad argument goes to startPremium as given, and it differs from the
                // remove_ads product id used above.
                activity.startPremium("remove_ad")
                dismiss()
            }
            setOnShowListener {
                val bundle = Bundle()
                bundle.putString("action_name", "screen_active")
                bundle.putString("action_type", "screen_active")
                bundle.putString("screen_name", "RemoveAdsDialog")
                a.a("screen_active", bundle)
            }
            setOnDismissListener {
                val bundle = Bundle()
                bundle.putString("action_name", "screen_recycled")
                bundle.putString("action_type", "screen_recycled")
                bundle.putString("screen_name", "RemoveAdsDialog")
                a.a("screen_recycled", bundle)
            }
        }
    }

    /** Reports a user action on this dialog together with the connection state. */
    private fun logAction(actionName: String) {
        val bundle = Bundle()
        bundle.putString("action_type", "action")
        bundle.putString("screen_name", "RemoveAdsDialog")
        bundle.putString("action_name", actionName)
        // isInternet is read at click time, so the value reflects the connection at the moment the
        // user tapped.
        bundle.putString("internet_status", if (context.isInternet()) "yes" else "no")
        a.a("screen_active", bundle)
    }
}
