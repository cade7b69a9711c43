/*
 * Receives product details from the billing SDK and writes the price into one of the two sale exit
 * dialogs. classId chooses the layout: 0 means SalePremiumExitDialog, and any other value means
 * SalePremiumSuperSaleExitDialog. The dialog and binding are cast to match, so a wrong pairing
 * throws ClassCastException. Errors are ignored, leaving the layout's existing text.
 */
package com.fendatec.wordoffice.business.premium.sale

import androidx.databinding.ViewDataBinding
import com.fendatec.wordoffice.business.premium.BasePremiumDialog
import com.fendatec.wordoffice.databinding.DialogExitPremiumBinding
import com.fendatec.wordoffice.databinding.DialogSuperSaleExitPremiumBinding
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.setTextHtml
import com.fendatec.wordoffice.extension.digitsNonStrip
import com.fendatec.wordoffice.extension.stripNonDigits
import java.text.DecimalFormat

class TrialPackListener(
    private val dialog: BasePremiumDialog,
    private val binding: ViewDataBinding,
    private val classId: Int
) : IKBillingDetailListener<SdkProductDetails> {
    /**
     * Leaves the dialog's current text unchanged.
     */
    override fun onError(error: String?) {
    }

    override fun onSuccess(data: SdkProductDetails?) {
        when (classId) {
            0 -> {
                val exitDialog = dialog as SalePremiumExitDialog
                // -1 when there is no config or no trial period, which selects the
                // one-time-payment text.
                val freeTrialDay = exitDialog.purchaseData?.trialPeriod ?: -1
                val tvFreeTrialDes = (binding as DialogExitPremiumBinding).tvFreeTrialDes
                // The leading dot separates the price sentence from the trial-days text it
                // follows.
                val textPerMonth = ".${dialog.context.getString(R.string.then_n_per_year, data?.priceText)}"
                // With a trialPeriod of 7, the day-count string gets "7" in dark grey, followed by
                // the per-year price string in blue.
                if (freeTrialDay > 0) {
                    val numberOfDays =
                        dialog.context.getString(R.string.n_day_free_trial, freeTrialDay.toString())
                    val text = "<font color='#444444'>$numberOfDays</font><font color='#2489FF'> $textPerMonth</font>"
                    tvFreeTrialDes.setTextHtml(text)
                } else {
                    // A zero or missing trial period shows only the price and the one-time-payment
                    // string.
                    tvFreeTrialDes.setTextHtml("<font color='#444444'>${data?.priceText}. ${dialog.context.getString(R.string.one_time_payment)}</font>")
                }
            }

            else -> {
                val dial = dialog as SalePremiumSuperSaleExitDialog
                // Fills the template with two forms of priceText produced by the string
                // extensions, then appends "/y".
                val price = dial.context.getString(
                    R.string.txt_holder_premium_2,
                    data?.priceText?.digitsNonStrip(),
                    data?.priceText?.stripNonDigits(),
                    "",
                ) + "/y"
                // Doubles priceValue, or 0 when it is missing, and formats it to at most one
                // decimal. For example, 4.99 becomes 9.98, which the pattern rounds to "10".
                val priceOld = dial.context.getString(
                    R.string.txt_holder_premium,
                    data?.currency, DecimalFormat("#,###,###.#")
                        .format((data?.priceValue ?: 0.00) * 2 * 1f),
                    " "
                )

                (binding as DialogSuperSaleExitPremiumBinding).tvPrice.text = price
            }
        }


    }
}
