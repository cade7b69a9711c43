/*
 * Starts the one-time "remove_ads" in-app purchase. It logs a Firebase event and an Adjust event,
 * records the billing state with the dialog's origin, asks the billing process to purchase, and
 * closes the dialog.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.pgl.a.b.f

import com.adjust.sdk.AdjustEvent

import word.alldocument.edit.App

class RemoveAdPurchaseClickListener(
    private val activity: Activity,
    private val removeAdDialog: RemoveAdDialog,
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        FirebaseAnalytics.getInstance(activity).logEvent(
            "ev_click_cpa",
            bundleOf(
                "action_name" to "action",
                "action_type" to "click_purchase",
                "from" to "remove_ads_small"
            )
        )
        f.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"))
        // The origin, product id and kind are recorded before the purchase call, so the state is
        // already set when the billing flow begins.
        App.getInstance()
            .setStateBilling(removeAdDialog.from, "remove_ads", "purchase")
        val billing = App.getInstance().billing
        // the success action is created but never handed to the billing helper
        RemoveAdPurchaseSuccessAction(activity)
        billing.mBillingProcess
            ?.purchase(activity, null, "remove_ads", "inapp")
        dialog.dismiss()
    }
}
