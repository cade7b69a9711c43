package word.alldocument.edit.utils.billing

import android.app.Dialog

/** Starts the purchase of the tapped option of an offer dialog and closes the dialog once paid. */
object BillingActionManager {
    fun getSimpleAction(dialog: Dialog) = SimpleAction(dialog)

    class SimpleAction(private val dialog: Dialog) {
        fun payment(sku: String) {
            val activity = dialog.ownerActivity ?: return
            val onPaid = { dialog.dismiss() }
            // "one_pay" is the one-time product; the other options are subscriptions.
            if (sku == "one_pay") BillingHelper.getInstance().purchase(activity, sku, onPaid, {}, {})
            else BillingHelper.getInstance().subscribe(activity, sku, onPaid, {}, {})
        }
    }
}
