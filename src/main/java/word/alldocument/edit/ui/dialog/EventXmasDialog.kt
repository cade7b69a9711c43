/*
 * Builds a translucent full-screen holiday sale dialog offering a monthly subscription, a yearly
 * subscription and a one-time purchase through BillingHelper. Each offer's click starts billing
 * with a success action that broadcasts "billing_success", and only the monthly one also closes
 * the dialog. Prices load asynchronously from SKU detail callbacks. Each callback fills a price
 * label and a struck-through label showing 1.2 times that price. The yearly SKU, for both buying
 * and showing its price, depends on the configured trial day count, and the dialog is returned
 * unshown.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import java.text.DecimalFormat
import word.alldocument.edit.utils.billing.BillingHelper

class EventXmasDialog(val from:String) {
    /**
     * Views are looked up with safe calls, so a missing id in the layout just skips that step; the
     * caller must show the returned dialog.
     */
    fun createDialog(activity: Activity, callback: DialogActionCallback<Boolean>?): Dialog {
        val xmasSaleDialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        xmasSaleDialog.setContentView(R.layout.dialog_xmas_sale)
        xmasSaleDialog.findViewById<ConstraintLayout>(R.id.fr_sub_month_xmas)?.setOnClickListener {
            BillingHelper.getInstance().subscribe(activity, "sub_1_month_sale", XmasDismissSuccessAction(activity = activity, xmasDialog = xmasSaleDialog))
        }

        xmasSaleDialog.findViewById<ConstraintLayout>(R.id.fr_sub_year_xmas)?.setOnClickListener {
            // Exactly 7 trial days selects "sub_1_year_sale", while a null config or any other
            // count selects "sub_1_year_sale_3d", the same rule the yearly price lookup below
            // uses.
            BillingHelper.getInstance().subscribe(activity, if (OfficeConfigAds.instance.dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d", XmasSuccessAction1(activity = activity))
        }

        xmasSaleDialog.findViewById<FrameLayout>(R.id.fr_purchase_xmas)?.setOnClickListener {
            BillingHelper.getInstance().purchase(activity, "one_pay_sale", XmasSuccessAction2(activity = activity))
        }

        xmasSaleDialog.findViewById<ImageView>(R.id.iv_close_xmas)?.setOnClickListener {
            xmasSaleDialog.dismiss()
        }
        // Falls back to 7 days when the trial config is null.
        xmasSaleDialog.findViewById<TextView>(R.id.text_trial_xmas)?.text =
            activity.getString(R.string.n_day_for_free,
                (OfficeConfigAds.instance.dayTrial?.dayTrial ?: 7L).toString())
        // Null details leave the currency labels empty and show a price of 0.
        BillingHelper.getInstance().getSubscribeSkuDetail(key = "sub_1_month_sale") {
            xmasSaleDialog.findViewById<TextView>(R.id.tv_xmas_currency_1)?.text = it?.currency
            xmasSaleDialog.findViewById<TextView>(R.id.tv_xmas_currency_2)?.text = it?.currency
            xmasSaleDialog.findViewById<TextView>(R.id.tv_xmas_currency_3)?.text = it?.currency

            // The pattern groups thousands and rounds to one decimal, dropping a trailing zero:
            // 4.99 shows as "5" and 1234.56 as "1,234.6".
            xmasSaleDialog.findViewById<TextView>(R.id.tv_price_month_xmas)?.text =
                DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0)
            // The struck-through figure is the price times 1.2f: 4.99 gives about 5.988, shown as
            // "6". The symbol passed in is priceText minus digits, dots and commas, so "$4.99"
            // gives "$".
            var sub = activity.getString(
                R.string.txt_holder_premium,
                it?.priceText?.filter {
                    !it.isDigit() && (it.toString() != ".")
                }?.replace(",", ""),
                DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f),
                " "
            )
            if (sub.startsWith(".")) {
                sub = sub.removeRange(0, 1).toString()
            }
            xmasSaleDialog.findViewById<TextView>(R.id.tv_price_month_xmas_deprecate)?.text =
                (sub)
        }

        BillingHelper.getInstance().getSubscribeSkuDetail(
            key = when (OfficeConfigAds.instance.dayTrial?.dayTrial) {
                7L -> {
                    "sub_1_year_sale"
                }

                else -> {
                    "sub_1_year_sale_3d"
                }
            }

        ) {
            xmasSaleDialog.findViewById<TextView>(R.id.tv_price_year_xmas)?.text =
                DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0)
            var sub = activity.getString(
                R.string.txt_holder_premium,
                it?.priceText?.filter {
                    !it.isDigit() && (it.toString() != ".")
                }?.replace(",", ""),
                DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f),

                " "
            )
            if (sub.startsWith(".")) {
                sub = sub.removeRange(0, 1).toString()
            }
            xmasSaleDialog.findViewById<TextView>(R.id.tv_price_year_xmas_deprecate)?.text =
                (sub)
        }

        BillingHelper.getInstance().getPurchaseSkuDetail(
            key = "one_pay_sale"
        ) { details ->
            val value = details?.priceValue ?: 0.0
            xmasSaleDialog.findViewById<TextView>(R.id.tv_price_onetime_xmas)?.text =
                DecimalFormat("#,###,###.#").format((details?.priceValue ?: 0.0))
            // This label drops only digits and commas from priceText, so a decimal point stays in
            // the symbol text, and no leading-dot trim follows.
            xmasSaleDialog.findViewById<TextView>(R.id.tv_price_onetime_xmas_deprecate)?.text =
                (activity.getString(
                    R.string.txt_holder_premium,
                    details?.priceText?.filterNot {
                        it.isDigit()
                    }?.replace(",", ""),
                    DecimalFormat("#,###,###.#").format(value * 1.2f),
                    " "
                ))
        }

        // setPaintFlags replaces all paint flags with anti-aliasing plus strike-through, and the
        // texts set later by the callbacks keep this styling.
        xmasSaleDialog.findViewById<TextView>(R.id.tv_price_month_xmas_deprecate)
            ?.setPaintFlags(Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG)
        xmasSaleDialog.findViewById<TextView>(R.id.tv_price_year_xmas_deprecate)
            ?.setPaintFlags(Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG)
        xmasSaleDialog.findViewById<TextView>(R.id.tv_price_onetime_xmas_deprecate)
            ?.setPaintFlags(Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG)
        // Fires on every dismissal, including the close button and the one after a successful
        // monthly purchase.
        xmasSaleDialog.setOnDismissListener {
            callback?.onDismiss(true)
        }
        return xmasSaleDialog
    }
}
