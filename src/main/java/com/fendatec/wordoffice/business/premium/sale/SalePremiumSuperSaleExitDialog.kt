/*
 * Shows a super-sale exit offer with a claim button, the product price and a countdown to the sale
 * deadline. Price details come from the billing SDK through TrialPackListener with classId 1,
 * which writes tvPrice. The deadline is stored in shared preferences the first time, so later
 * openings count down to the same moment. The countdown timer is held in a field, so a dismiss
 * listener set through the override can cancel it.
 */
package com.fendatec.wordoffice.business.premium.sale

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.fendatec.wordoffice.logging.Logger
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.premium.BasePremiumDialog
import com.fendatec.wordoffice.custom_ads.OfficeConfigAds
import com.fendatec.wordoffice.custom_ads.OfficeSale
import com.fendatec.wordoffice.databinding.DialogSuperSaleExitPremiumBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.viewmodel.SuperSaleExitCountDownTimer
import com.dortalor.android.sdk.billing.IKBillingController
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking
import kotlin.jvm.internal.Ref
import java.util.Calendar

class SalePremiumSuperSaleExitDialog(
    activity: DocumentEditorActivity,
) : BasePremiumDialog(activity, R.layout.dialog_super_sale_exit_premium, R.style.DialogFullScreenTransBackground) {
    var mContext: Context? = null
    /**
     * Kept so the dismiss wrapper can cancel it.
     */
    var countDownTimer: SuperSaleExitCountDownTimer? = null

    override fun getDialogName(): String = "SalePremiumSuperSaleExitDialog"

    /**
     * Purchase Item Information
     */
    val purchaseData = try {
        // An exception in the lookup or cast falls back to the "default" entry. A missing
        // "super_sale" key yields null, and the fallbacks below then apply.
        OfficeConfigAds.getInstance().saleScreenData["super_sale"] as OfficeSale?
    } catch (e: Exception) {
        OfficeConfigAds.getInstance().defaultSaleScreenData["default"] as OfficeSale?
    }
    val productId = purchaseData?.id ?: "free_trial_7_day_20_off"

    override fun onCreate(savedInstanceState: Bundle?) {
        CustomTracking.trackingScreenActive(context, "SalePremiumSuperSaleExitDialog", "start")
        super.onCreate(savedInstanceState)
        // Lets an outside tap dismiss the dialog. The countdown is only cancelled on dismiss if a
        // listener was set through setOnDismissListener.
        setCanceledOnTouchOutside(true)
    }

    override fun bindData() {
        (mBinding as DialogSuperSaleExitPremiumBinding?)?.apply {
            btnClaimNow.setOnDelayClickListener {
                // Unlike the close and trial buttons in the other exit dialog, this click logs no
                // tracking event before invoking the callback.
                onFreeTrialClick?.invoke(productId, purchaseData?.type)
            }
        }

        (mBinding as DialogSuperSaleExitPremiumBinding?)?.apply {
            purchaseData?.title?.let {
                btnClaimNow.text = it
            }
            IKBillingController.run {
                try {
                    // Only "subscription" uses the subscription lookup; any other type, including
                    // null, is treated as a one-time purchase.
                    if (purchaseData?.type == "subscription") {
                        // classId 1 selects TrialPackListener's super-sale branch, which casts
                        // this binding to DialogSuperSaleExitPremiumBinding.
                        getSubscriptionDetail(productId, TrialPackListener(this@SalePremiumSuperSaleExitDialog, this@apply, 1))
                    } else {
                        getPurchaseDetail(productId, TrialPackListener(this@SalePremiumSuperSaleExitDialog, this@apply, 1))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Creates the shared repository on first use, so the non-null assertion below holds.
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        val pref = Logger.prefRepository!!
        // Null when settingPref is null, and 0 when no deadline has been saved yet.
        var time = pref.settingPref?.getLong(
            pref.keyExpiredSaleDate, 0L
        )

        // With no saved deadline, the deadline becomes now plus countDownDay days, or 2 days by
        // default. For example, opening at noon with countDownDay 3 gives noon three days later,
        // saved for later openings. A past deadline is still positive, so it is kept rather than
        // renewed. If settingPref is null, nothing is saved and each opening starts a fresh
        // countdown.
        if (time == null || time!! <= 0L) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, purchaseData?.countDownDay ?: 2)
            time = calendar.timeInMillis
            pref.settingPref?.edit()?.putLong(
                pref.keyExpiredSaleDate, time!!
            )?.apply()
        }

        Calendar.getInstance().timeInMillis = time

        // Passes this dialog and the deadline in epoch milliseconds, wrapped in a Ref.ObjectRef.
        countDownTimer =
            SuperSaleExitCountDownTimer(this, Ref.ObjectRef<Long>().also { it.element = time!! })
        countDownTimer?.start()
    }

    /**
     * A dismiss listener set here also cancels any running countdown when the dialog is dismissed.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Cancels the countdown before forwarding to the caller's listener. A null listener still
        // installs the wrapper, so the timer is cancelled on dismiss.
        super.setOnDismissListener { dialog ->
            countDownTimer?.cancel()
            listener?.onDismiss(dialog)
        }
    }
}
