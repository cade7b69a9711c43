/*
 * Builds a smaller styled dialog that offers only the one-time product. Its price and currency
 * come from a BillingHelper lookup, and the close button notifies the callback. The purchase
 * button logs an analytics click, records billing state and starts the one_pay purchase through
 * App's billing process. Each show logs an event tagged with the caller's from value.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.App
import word.alldocument.edit.utils.billing.BillingHelper

class EventOneTimeSmallDialog(val from: String?) {
    /**
     * The callback is typed with String, but only onClose is called here, so no value is ever
     * passed back.
     */
    fun createDialog(activity: Activity, callback: DialogActionCallback<String>?): Dialog {
        val dialog = Dialog(
            activity,
            R.style.DialogStyle
        )
        dialog.setContentView(R.layout.dialog_onetime)
        BillingHelper.getInstance().getPurchaseSkuDetail("one_pay") {
            // Unlike the full dialog, the price text is shown exactly as BillingHelper supplies
            // it, without reformatting; a null detail leaves both views empty.
            dialog.findViewById<TextView>(R.id.tv_onetime_price)?.text = it?.priceText
            dialog.findViewById<TextView>(R.id.tv_onetime_currency)?.text = it?.currency
        }
        val closeBtn = dialog.findViewById<ImageView>(R.id.iv_onetime_close)
        closeBtn?.setOnClickListener {
            callback?.onClose()
            dialog.dismiss()
        }
        val purchase = dialog.findViewById<TextView>(R.id.tv_onetime_purchase)
        purchase?.setOnClickListener {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString("action_name", "action")
            bundle.putString("action_type", "click_one_pay")
            bundle.putString("from", "one_pay_small_dialog")
            firebaseAnalytics.logEvent("ev_click_cpa", bundle)
            // The last argument here is "subs", while every handler in the full dialog passes
            // "sub".
            App.getInstance().setStateBilling("dialog_one_pay", "one_pay", "subs")
            val billing = App.getInstance().billing
            billing.mBillingProcess?.purchase(
                activity,
                null,
                "one_pay",
                "subs"
            )
        }

        dialog.setOnShowListener {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString("action_name", "action")
            bundle.putString("action_type", "show")
            // from is nullable, so the show event may carry a null "from" value.
            bundle.putString("from", from)
            firebaseAnalytics.logEvent("ev_click_cpa", bundle)
        }
        return dialog
    }
}
