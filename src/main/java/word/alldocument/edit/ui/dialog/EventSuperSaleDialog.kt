/*
 * Builds a full-screen sale dialog for two subscriptions and one one-time purchase, and returns it
 * without showing it. BillingHelper lookups fill the price labels from their callbacks. Each label
 * has a struck-out price set at 1.2 times the real price. The tap handlers start the matching
 * billing flow, passing a success callback that broadcasts "billing_success". Closing the dialog
 * reports to the caller's callback.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import java.text.DecimalFormat
import android.view.View
import android.widget.TextView
import word.alldocument.edit.utils.billing.BillingHelper

class EventSuperSaleDialog(val from: String) {

    fun createDialog(
        activity: Activity,
        callback: DialogActionCallback<Boolean>?
    ): Dialog {
        val dialog =
            Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(R.layout.dialog_super_sale)
        dialog.findViewById<View>(R.id.fr_sub_month_sale)?.setOnClickListener {
            BillingHelper.getInstance().subscribe(activity, "sub_1_month_sale", EventSuperSaleBillingSuccess1(activity)
            )
        }
        // The yearly product depends on the configured trial length: exactly 7 picks
        // "sub_1_year_sale", while any other value or a null config picks "sub_1_year_sale_3d".
        // The tap handler on fr_sub_year_sale repeats this choice, so the shown price matches the
        // product bought.
        BillingHelper.getInstance().getSubscribeSkuDetail(
            if (OfficeConfigAds.instance.dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d"
        ) {
            // Letters are stripped so only symbols and digits remain, e.g. "US$4.99" becomes
            // "$4.99"; a null detail leaves the label empty.
            dialog.findViewById<TextView>(R.id.tv_price_year_sale)?.text = it?.priceText?.filter { price ->
                !price.isLetter()
            }
            // The currency part keeps only non-digit, non-"." characters and drops commas. The
            // inflated price is priceValue × 1.2, formatted to at most one decimal: 4.99 gives
            // 5.988, shown as "6". A null detail formats 0.0.
            val deprecateText =
                activity.getString(
                    R.string.txt_holder_premium,
                    it?.priceText?.filter {
                        !it.isDigit() && (it.toString() != ".")
                    }?.replace(",", ""),
                    DecimalFormat(
                        "#,###,###.#"
                    ).format((it?.priceValue ?: 0.0) * 1.2f),
                    " "
                )
            // A single leading "." is removed from the formatted text if present.
            val offsetOfNeedReduce = if (deprecateText.startsWith(".")) 1 else 0

            dialog.findViewById<TextView>(R.id.tv_price_year_sale_deprecate)?.text =
                deprecateText.removeRange(0, offsetOfNeedReduce)

            dialog.findViewById<TextView>(R.id.tv_sale_currency_1)?.text = it?.currency
            dialog.findViewById<TextView>(R.id.tv_sale_currency_2)?.text = it?.currency
            dialog.findViewById<TextView>(R.id.tv_sale_currency_3)?.text = it?.currency
        }
        // The monthly label shows priceText unchanged, unlike the yearly one, and gets the same
        // 1.2× struck-out price.
        BillingHelper.getInstance().getSubscribeSkuDetail("sub_1_month_sale") {
            dialog.findViewById<TextView>(R.id.tv_price_month_sale)?.text = it?.priceText

            val deprecateText =
                activity.getString(
                    R.string.txt_holder_premium,
                    it?.priceText?.filter { price ->
                        !price.isDigit() && (price.toString() != ".")
                    }?.replace(",", ""),
                    DecimalFormat(
                        "#,###,###.#"
                    ).format((it?.priceValue ?: 0.0) * 1.2f),
                    " "
                )
            val offsetOfNeedReduce = if (deprecateText.startsWith(".")) 1 else 0
            dialog.findViewById<TextView>(R.id.tv_price_month_sale_deprecate)?.text =
                deprecateText.removeRange(0, offsetOfNeedReduce)
        }
        // The one-time product is queried as a purchase rather than a subscription, with the same
        // label and struck-out pricing steps.
        BillingHelper.getInstance().getPurchaseSkuDetail("one_pay") {
            dialog.findViewById<TextView>(R.id.tv_price_onetime_sale)?.text = it?.priceText

            val deprecateText =
                activity.getString(
                    R.string.txt_holder_premium,
                    it?.priceText?.filter { price ->
                        !price.isDigit() && (price.toString() != ".")
                    }?.replace(",", ""),
                    DecimalFormat(
                        "#,###,###.#"
                    ).format((it?.priceValue ?: 0.0) * 1.2f),
                    " "
                )
            val offsetOfNeedReduce = if (deprecateText.startsWith(".")) 1 else 0
            dialog.findViewById<TextView>(R.id.tv_price_onetime_sale_deprecate)?.text =
                deprecateText.removeRange(0, offsetOfNeedReduce)
        }
        dialog.findViewById<View>(R.id.fr_sub_year_sale)?.setOnClickListener {
            BillingHelper.getInstance().subscribe(activity, if (OfficeConfigAds.instance.dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d", EventSuperSaleBillingSuccess2(activity)
            )
        }
        dialog.findViewById<View>(R.id.fr_purchase_sale)?.setOnClickListener {
            BillingHelper.getInstance().purchase(activity, "one_pay", EventSuperSaleBillingSuccess3(activity)
            )
        }
        dialog.findViewById<View>(R.id.iv_close_sale)?.setOnClickListener {
            dialog.dismiss()
        }
        // The trial count falls back to 7 when the config or its value is null.
        dialog.findViewById<TextView>(R.id.tv_super_sale_trial)?.text = activity.getString(
            R.string._3_days_trial_nfor_free,
            "${
                OfficeConfigAds.instance.dayTrial?.dayTrial ?: 7L
            }"
        )
        // The callback receives true on every dismissal, including the close button.
        dialog.setOnDismissListener {
            callback?.onDismiss(true)
        }
        return dialog
    }
}
