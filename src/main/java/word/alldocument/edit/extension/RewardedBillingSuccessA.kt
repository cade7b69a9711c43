/*
 * Invoking this () -> Unit object sends the "billing_success" broadcast through BroadcastHelper
 * using the held activity.
 */
package word.alldocument.edit.extension

import android.app.Activity
import word.alldocument.edit.ui.dialog.BroadcastHelper

class RewardedBillingSuccessA(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        BroadcastHelper.sendBroadcast("billing_success", activity)
    }

}
