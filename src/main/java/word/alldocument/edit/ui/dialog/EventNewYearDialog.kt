/*
 * Builds a full-screen translucent sale dialog with monthly, yearly and one-time purchase tiles,
 * where each tile starts a BillingHelper flow whose success callback sends a "billing_success"
 * broadcast. The remote trial length in OfficeConfigAds picks the yearly product key: exactly 7
 * uses "sub_1_year_sale", and any other value or a missing config uses "sub_1_year_sale_3d". The
 * prices come from three SKU-detail lookups that fill the labels through callbacks after the
 * dialog is built. The dialog is returned without being shown.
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

class EventNewYearDialog(val from: String) {

    /**
     * Every view lookup uses a safe call, so if the layout lacks an id, that tile is left unwired
     * or that label keeps its layout text instead of throwing.
     */
    fun createDialog(
        activity: Activity,
        callback: DialogActionCallback<Boolean>?
    ): Dialog {
        val builder = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        builder.setContentView(R.layout.dialog_new_year_sale)

        builder.findViewById<ConstraintLayout>(R.id.fr_sub_month_new_year)?.setOnClickListener {
            BillingHelper.getInstance().subscribe(activity, "sub_1_month_sale", function = {
                BroadcastHelper.sendBroadcast("billing_success", activity)
            })
        }
        builder.findViewById<ConstraintLayout>(R.id.fr_sub_year_new_year)?.setOnClickListener {
            // A null config or null dayTrial fails this equality check, so it falls to the "_3d"
            // product.
            if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L) {
                BillingHelper.getInstance().subscribe(activity, "sub_1_year_sale", function = {
                    BroadcastHelper.sendBroadcast("billing_success", activity)
                })
            } else {
                BillingHelper.getInstance().subscribe(activity, "sub_1_year_sale_3d", function = {
                    BroadcastHelper.sendBroadcast("billing_success", activity)
                })
            }
        }
        builder.findViewById<FrameLayout>(R.id.fr_purchase_new_year)?.setOnClickListener {
            BillingHelper.getInstance().purchase(activity, "one_pay_sale_newyear", function = {
                BroadcastHelper.sendBroadcast("billing_success", activity)
            })
        }
        // Dismissing here also fires the dismiss listener set below.
        builder.findViewById<ImageView>(R.id.iv_close_new_year)?.setOnClickListener {
            builder.dismiss()
        }
        // If the config or its dayTrial is null, the text shows 7.
        builder.findViewById<TextView>(R.id.text_trial)?.text =
            activity.getString(
                R.string.n_day_for_free,
                (OfficeConfigAds.getInstance().dayTrial?.dayTrial ?: 7L).toString()
            )

        // This callback can receive null details, which leaves the currency labels empty and shows
        // the price as "0".
        BillingHelper.getInstance().getSubscribeSkuDetail(
            key = "sub_1_month_sale"
        ) {
            builder.findViewById<TextView>(R.id.tv_new_year_currency_1)?.text = it?.currency
            builder.findViewById<TextView>(R.id.tv_new_year_currency_2)?.text = it?.currency
            builder.findViewById<TextView>(R.id.tv_new_year_currency_3)?.text = it?.currency
            // The pattern groups thousands and keeps at most one fractional digit, so 1234.56 is
            // shown as "1,234.6" and 49000.0 as "49,000".
            builder.findViewById<TextView>(R.id.tv_price_month_new_year)?.text =
                DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0)
            builder.findViewById<TextView>(R.id.tv_price_month_new_year_deprecate)?.text = activity.getString(
                R.string.txt_holder_premium,
                it?.priceText?.filter {
                    !it.isDigit() && (it.toString() != ".")
                }?.replace(",", ""),
                DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f),
                " "
            ).run {
                // Drop a leading dot left over from the currency symbol filter
                if (this.startsWith(".")) {
                    removeRange(0, 1)
                } else this
            }
        }
        // This repeats the key choice from the yearly click handler, so the yearly price shown
        // belongs to the product that is bought.
        BillingHelper.getInstance().getSubscribeSkuDetail(
            key = if (OfficeConfigAds.getInstance().dayTrial?.dayTrial == 7L) {
                "sub_1_year_sale"
            } else {
                "sub_1_year_sale_3d"
            }
        ) {
            // The reference price below is priceValue times 1.2f, and the float widens to about
            // 1.2000000477. For example, 10.0 gives 12.0000005, which is printed as "12".
            builder.findViewById<TextView>(R.id.tv_price_year_new_year)?.text =
                DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0)
            builder.findViewById<TextView>(R.id.tv_price_year_new_year_deprecate)?.text = activity.getString(
                R.string.txt_holder_premium,
                it?.priceText?.filter {
                    !it.isDigit() && (it.toString() != ".")
                }?.replace(",", ""),
                DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f),
                " "
            ).run {
                if (this.startsWith(".")) {
                    removeRange(0, 1)
                } else this
            }
        }
        // This looks up a one-time product, not a subscription, to match the purchase call on its
        // tile.
        BillingHelper.getInstance().getPurchaseSkuDetail(
            key = "one_pay_sale_newyear"
        ) {
            builder.findViewById<TextView>(R.id.tv_price_onetime_new_year)?.text =
                DecimalFormat("#,###,###.#").format(it?.priceValue ?: 0.0)
            builder.findViewById<TextView>(R.id.tv_price_onetime_new_year_deprecate)?.text = activity.getString(
                R.string.txt_holder_premium,
                it?.priceText?.filter {
                    !it.isDigit() && (it.toString() != ".")
                }?.replace(",", ""),
                DecimalFormat("#,###,###.#").format((it?.priceValue ?: 0.0) * 1.2f),
                " "
            ).run {
                if (this.startsWith(".")) {
                    removeRange(0, 1)
                } else this
            }
        }
        // Assigning paintFlags replaces the view's existing flags with only strike-through and
        // anti-alias. Because this runs on the view and not its text, the async callbacks setting
        // the text later do not undo it.
        builder.findViewById<TextView>(R.id.tv_price_month_new_year_deprecate)?.paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        builder.findViewById<TextView>(R.id.tv_price_year_new_year_deprecate)?.paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        builder.findViewById<TextView>(R.id.tv_price_onetime_new_year_deprecate)?.paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // Every dismissal, including the close button, reports false.
        builder.setOnDismissListener { callback?.onDismiss(false) }
        // The caller must call show() and may attach further listeners before doing so.
        return builder
    }
}
