/*
 * When invoked, this callback sends the "billing_success" broadcast through
 * BillingEventBroadcaster.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity

class RemoveAdPurchaseSuccessAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        BillingEventBroadcaster.sendBroadcast("billing_success", activity)
    }
}
