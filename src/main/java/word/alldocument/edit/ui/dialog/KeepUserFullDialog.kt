/*
 * Builds a full-screen offer dialog with three purchase options: a monthly subscription, a
 * discounted product and a one-time purchase. Each option's price and currency are filled in
 * whenever its BillingHelper detail lookup calls back. Each option's click passes the same product
 * id to one payment action bound to the dialog. The caller must show the returned dialog.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R
import java.text.DecimalFormat
import word.alldocument.edit.utils.billing.BillingActionManager
import word.alldocument.edit.utils.billing.BillingHelper
import word.alldocument.edit.utils.billing.SkuDetails

class KeepUserFullDialog {

    fun createDialog(activity: Activity): Dialog {
        val dialog = Dialog(activity, R.style.DialogFullScreen)
        dialog.setContentView(R.layout.dialog_keep_user_full)

        // One action serves all three options. The ids passed to it later match the ids looked up
        // for prices, so each card buys the product whose price it shows.
        val basePaymentCallback = BillingActionManager.getSimpleAction(dialog)

            // The "#,###,###.#" pattern keeps at most one decimal and groups thousands, so 1234.56
            // shows as "1,234.6". A null detail shows as 0.
            BillingHelper.getInstance().getSubscribeSkuDetail(
                "sub_1_month"
            ) { skuDetail: SkuDetails? ->
                dialog.findViewById<TextView>(R.id.tv_month_price).text =
                    DecimalFormat("#,###,###.#").format(skuDetail?.priceValue ?: 0.0)
                dialog.findViewById<TextView>(R.id.tv_month_currency).text =
                    skuDetail?.currency
            }

            BillingHelper.getInstance().getSubscribeSkuDetail(
                "android.test.purchased"
            ) { skuDetail: SkuDetails? ->
                dialog.findViewById<TextView>(R.id.tv_discount_price).text =
                    DecimalFormat("#,###,###.#").format(skuDetail?.priceValue ?: 0.0)
                // Shows the pre-discount price, struck through below
                dialog.findViewById<TextView>(R.id.tv_discount_deprecate_price).text =
                    skuDetail?.currency + " " + DecimalFormat("#,###,###.#").format((skuDetail?.priceValue
                        ?: 0.0).div((0.5).toFloat()))
            }

            BillingHelper.getInstance().getPurchaseSkuDetail("one_pay") { skuDetail: SkuDetails? ->
                dialog.findViewById<TextView>(R.id.tv_onetime_price).text =
                    DecimalFormat("#,###,###.#").format(skuDetail?.priceValue ?: 0.0)
                dialog.findViewById<TextView>(R.id.tv_onetime_currency).text =
                    skuDetail?.currency
            }

            // The trial text passes "7" into the n_day_for_free string.
            dialog.findViewById<TextView>(R.id.tv_trial_keep_des).text =
                activity.getString(R.string.n_day_for_free, "7")

            dialog.findViewById<LinearLayout>(R.id.iv_keep_full_discount).setOnClickListener {
                basePaymentCallback.payment("android.test.purchased")
            }

            dialog.findViewById<LinearLayout>(R.id.iv_keep_full_monthly).setOnClickListener {
                basePaymentCallback.payment("sub_1_month")
            }

            dialog.findViewById<LinearLayout>(R.id.iv_keep_full_onetime).setOnClickListener {
                basePaymentCallback.payment("one_pay")
            }

            dialog.findViewById<ImageView>(R.id.iv_close_premium).setOnClickListener {
                dialog.dismiss()
            }

            // This assignment replaces any existing paint flags with only strike-through and
            // anti-aliasing.
            dialog.findViewById<TextView>(R.id.tv_discount_deprecate_price).paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG


        return dialog
    }
}
