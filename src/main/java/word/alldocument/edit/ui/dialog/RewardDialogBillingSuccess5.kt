/*
 * When invoked as a no-argument function, sends a "billing_success" broadcast limited to the
 * activity's own package.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.content.Intent

class RewardDialogBillingSuccess5(private val activity: Activity) : Function0<Unit> {
    override fun invoke() {
        activity.sendBroadcast(Intent("billing_success").setPackage(activity.packageName))
    }
}
