/*
 * Builds a full-screen translucent offer dialog with three purchase choices: a monthly
 * subscription, a yearly subscription and a one-time product. Each choice's click handler logs an
 * "ev_click_cpa" analytics event, records billing state on App and then starts the purchase
 * through App's billing process. Prices are filled in by BillingHelper callbacks, and the one-time
 * product's price is shown doubled as a struck-through old price. A show event records the
 * caller-supplied from value.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.App
import word.alldocument.edit.utils.billing.BillingHelper
import java.text.DecimalFormat

/**
 * from is used only as the "from" field of the show event; every click event uses the fixed source
 * "one_pay_start_dialog" instead.
 */
class EventOneTimeDialog(val from: String) {
    fun createDialog(activity: Activity, callback: DialogActionCallback<Dialog>?): Dialog {
        val dialog = Dialog(
            activity,
            android.R.style.Theme_Translucent_NoTitleBar
        )
        dialog.setContentView(R.layout.dialog_onetime_full)
        val closeBtn = dialog.findViewById<ImageView>(R.id.iv_onetime_full_close)
        // Only this button calls onClose; because the dialog is cancelable, closing it with the
        // back key dismisses it without notifying the callback.
        closeBtn?.setOnClickListener {
            callback?.onClose()
            dialog.dismiss()
        }
        val buyMonth = dialog.findViewById<LinearLayout>(R.id.iv_onetime_full_monthly)
        // All three buy handlers follow the same order: analytics event, then setStateBilling,
        // then purchase. mBillingProcess is accessed null-safely, so when it is absent the event
        // and state are still recorded but no purchase starts.
        buyMonth?.setOnClickListener {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString("action_name", "action")
            bundle.putString("action_type", "click_sub_month")
            bundle.putString("from", "one_pay_start_dialog")
            firebaseAnalytics.logEvent("ev_click_cpa", bundle)
            App.getInstance().setStateBilling(
                "dialog_one_pay_start",
                "onetime_full_sub_month",
                "sub"
            )
            val billing = App.getInstance().billing
            billing.mBillingProcess?.purchase(activity, null, "sub_1_month", "subs")
        }

        val buyYear = dialog.findViewById<LinearLayout>(R.id.iv_onetime_full_yearly)
        buyYear?.setOnClickListener {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString("action_name", "action")
            bundle.putString("action_type", "click_sub_year")
            bundle.putString("from", "one_pay_start_dialog")
            firebaseAnalytics.logEvent("ev_click_cpa", bundle)
            App.getInstance().setStateBilling(
                "dialog_one_pay_start",
                "onetime_full_sub_year",
                "sub"
            )
            val billing = App.getInstance().billing
            billing.mBillingProcess?.purchase(activity, null, "sub_1_year", "subs")
        }

        val buyOnce = dialog.findViewById<LinearLayout>(R.id.iv_onetime_full_discount)
        buyOnce?.setOnClickListener {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString("action_name", "action")
            bundle.putString("action_type", "click_one_pay")
            bundle.putString("from", "one_pay_start_dialog")
            firebaseAnalytics.logEvent("ev_click_cpa", bundle)
            App.getInstance().setStateBilling(
                "dialog_one_pay_start",
                "onetime_full_one_pay",
                "sub"
            )
            val billing = App.getInstance().billing
            billing.mBillingProcess?.purchase(activity, null, "one_pay", "subs")
        }
        // A failure while requesting prices is printed and swallowed, so the dialog still opens
        // with whatever text its layout holds.
        try {
            val billingHelper = BillingHelper.getInstance()
            billingHelper.getPurchaseSkuDetail("one_pay") {
                val dp = DecimalFormat("#,###,###.#")
                // Despite the name, this is the one_pay product's price. Doubling it gives the
                // struck-through figure: a priceValue of 1234.56 becomes 2469.12 and formats as
                // "2,469.1". A null detail gives 0.0, but the currency let then yields null,
                // leaving the view's text empty.
                val priceSubYear = it?.priceValue?: 0.0
                val discountPriceOnetime =
                    dp.format(priceSubYear * 2.0f)
                dialog.findViewById<TextView>(R.id.tv_discount_deprecate_price)?.text =
                    it?.currency?.let { currency -> currency + discountPriceOnetime }
            }

            // The monthly price falls back to 0 and its currency to "USD" when no detail arrives.
            // The pattern keeps one decimal at most and drops trailing zeros, so 4.0 shows as "4"
            // and 4.99 rounds to "5".
            billingHelper.getPurchaseSkuDetail("sub_1_month") {
                dialog.findViewById<TextView>(R.id.tv_month_price)?.text =
                    DecimalFormat("#,###,###.#").format(it?.priceValue?:0.0)
                dialog.findViewById<TextView>(R.id.tv_month_currency)?.text =
                    it?.currency?:"USD"
            }

            // The yearly price is looked up through getSubscribeSkuDetail rather than
            // getPurchaseSkuDetail, and its currency has no fallback, so a null detail shows "0"
            // beside an empty currency.
            billingHelper.getSubscribeSkuDetail("sub_1_year") {
                dialog.findViewById<TextView>(R.id.tv_year_price)?.text =
                    DecimalFormat("#,###,###.#").format(it?.priceValue?:0.0)
                dialog.findViewById<TextView>(R.id.tv_year_currency)?.text = it?.currency
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // strike through the old price
        dialog.findViewById<TextView>(R.id.tv_discount_deprecate_price)?.paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        dialog.setCancelable(true)
        // Logged on every show, tagged with the constructor's from value rather than the fixed
        // source used by the clicks.
        dialog.setOnShowListener {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString("action_name", "action")
            bundle.putString("action_type", "show")
            bundle.putString("from", from)
            firebaseAnalytics.logEvent("ev_click_cpa", bundle)
        }
        return dialog
    }
}
