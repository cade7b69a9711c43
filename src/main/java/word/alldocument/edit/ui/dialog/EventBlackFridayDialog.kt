/*
 * Builds and shows a full-screen sale dialog that offers a monthly plan, a yearly plan and a
 * one-time purchase. Each option's layout gets its own click listener, which is handed this dialog
 * object and the activity. Prices are filled in by three separate BillingHelper lookups, each with
 * a callback that writes the sale price and a struck-through higher price into the dialog's views.
 * The caller's callback is attached as the dismiss listener, and the dialog is shown before it is
 * returned.
 */
package word.alldocument.edit.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSubTrial
import java.text.DecimalFormat
import word.alldocument.edit.extension.DialogCloseClickListener
import word.alldocument.edit.extension.DialogDismissListener
import word.alldocument.edit.utils.billing.BillingHelper

class EventBlackFridayDialog(val from: String) {
    @SuppressLint("SetTextI18n")
    fun createDialog(
        activity: Activity,
        callback: DialogActionCallback<Boolean>?
    ): Dialog {
        // The translucent, title-less theme lets the dialog layout draw over the whole activity.
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(R.layout.dialog_blackfriday)

        dialog.findViewById<ImageView>(R.id.iv_bf_close).setOnClickListener(DialogCloseClickListener(dialog, 2))
        dialog.findViewById<LinearLayout>(R.id.ln_bf_month).setOnClickListener(MonthClickListener(this, activity))
        dialog.findViewById<LinearLayout>(R.id.ln_bf_year).setOnClickListener(YearClickListener(this, activity))
        dialog.findViewById<LinearLayout>(R.id.ln_bf_onetime).setOnClickListener(OneTimeClickListener(this, activity))

        // Every price lookup below calls findViewById with a safe call, so a missing view is
        // skipped rather than failing the callback.
        BillingHelper.getInstance().getSubscribeSkuDetail(
            "sub_1_month_sale"
        ) {
            dialog.findViewById<TextView>(R.id.tv_bf_currency_1)?.text = it?.currency
            dialog.findViewById<TextView>(R.id.tv_bf_currency_2)?.text = it?.currency
            dialog.findViewById<TextView>(R.id.tv_bf_currency_3)?.text = it?.currency
            // A null detail or price falls back to 0.0, which this pattern shows as "0".
            dialog.findViewById<TextView>(R.id.tv_bf_price_month)?.text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0)
            // The currency symbol is taken from priceText by removing digits and dots, then
            // commas; for example "$4.99" leaves "$". The crossed-out price is priceValue times
            // 1.2; for 4.99 that gives about 5.988, which this pattern shows as "6".
            activity.getString(
                R.string.txt_holder_premium,
                it?.priceText?.filter { !it.isDigit() && (it.toString() != ".") }?.replace(",", ""),
                DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f),
                " "
            ).let {
                // Drop a leading "." left over from the filtered price text
                dialog.findViewById<TextView>(R.id.tv_bf_price_month_dep)?.text =
                    if (it.first().toString() == ".") it.removeRange(0, 1) else it
            }
        }

        val dayTrial: OfficeSubTrial? = OfficeConfigAds.instance.dayTrial
        BillingHelper.getInstance().getSubscribeSkuDetail(
            if (dayTrial?.dayTrial == 7L) "sub_1_year_sale" else "sub_1_year_sale_3d"
        ) {
            dialog.findViewById<TextView>(R.id.tv_bf_price_year)?.text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0)
            activity.getString(
                R.string.txt_holder_premium,
                it?.priceText?.filter { !it.isDigit() && (it.toString() != ".") }?.replace(",", ""),
                DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f),
                " "
            ).let {
                dialog.findViewById<TextView>(R.id.tv_bf_price_year_dep)?.text =
                    if (it.first().toString() == ".") it.removeRange(0, 1) else it
            }
        }


        // The one-time option is looked up as an in-app purchase rather than a subscription.
        BillingHelper.getInstance().getPurchaseSkuDetail(
            "one_pay_sale_newyear"
        ) {
            dialog.findViewById<TextView>(R.id.tv_bf_price_onetime)?.text = DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0)
            activity.getString(
                R.string.txt_holder_premium,
                it?.priceText?.filter { !it.isDigit() && (it.toString() != ".") }?.replace(",", ""),
                DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f),
                " "
            ).let {
                dialog.findViewById<TextView>(R.id.tv_bf_price_onetime_dep)?.text =
                    if (it.first().toString() == ".") it.removeRange(0, 1) else it
            }
        }

        // The possibly null callback is wrapped so it is reached through the dialog's dismissal.
        dialog.setOnDismissListener(DialogDismissListener(callback))

        // Assigning paintFlags replaces any flags set earlier with only strike-through and
        // anti-aliasing.
        dialog.findViewById<TextView>(R.id.tv_bf_price_month_dep)?.apply {
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        dialog.findViewById<TextView>(R.id.tv_bf_price_year_dep)?.apply {
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        dialog.findViewById<TextView>(R.id.tv_bf_price_onetime_dep)?.apply {
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        // Shown before being returned, so callers get a dialog that is already visible.
        dialog.show()
        return dialog
    }
}
