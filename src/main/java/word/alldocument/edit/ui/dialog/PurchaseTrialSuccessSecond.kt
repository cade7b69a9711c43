/*
 * Invoking this callback sends the "billing_success" broadcast through BroadcastHelper, with the
 * given activity as context.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity

class PurchaseTrialSuccessSecond(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        BroadcastHelper.sendBroadcast(
                "billing_success",
                activity
            )
    }
}
