/*
 * Starts the monthly sale subscription purchase from the holiday event dialog, after recording the
 * billing state with that dialog's origin.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View

import word.alldocument.edit.App

class XmasPurchaseClickListener(
    private val eventXmasDialog: EventXmasDialog,
    private val activity: Activity,
    private val dialog: Dialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        App.getInstance()
            .setStateBilling(eventXmasDialog.from, "xmas_sub_month", "sub")
        val billing = App.getInstance().billing
        // the purchase action is created but never handed to the billing helper
        EventXmasPurchaseAction(dialog, activity)
        // The dialog is not dismissed here, and when mBillingProcess is null no purchase starts.
        billing.mBillingProcess?.purchase(activity, null, "sub_1_month_sale", "subs")
    }
}
