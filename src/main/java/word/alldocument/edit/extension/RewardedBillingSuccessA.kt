package word.alldocument.edit.extension

import android.app.Activity

/**
 * Callback that broadcasts "billing_success" through the given activity when invoked.
 */
class RewardedBillingSuccessA(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        BlackFridayBroadcast.sendBroadcastAction("billing_success", activity)
    }

}
