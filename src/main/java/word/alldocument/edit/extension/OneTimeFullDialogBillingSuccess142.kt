/*
 * Zero-argument callback forwarding "billing_success" with the held activity to
 * sendBroadcastAction.
 */
package word.alldocument.edit.extension

import android.app.Activity

class OneTimeFullDialogBillingSuccess142(val activity: Activity) : () -> Unit {
    override fun invoke() {
        sendBroadcastAction("billing_success", activity)
    }
}
