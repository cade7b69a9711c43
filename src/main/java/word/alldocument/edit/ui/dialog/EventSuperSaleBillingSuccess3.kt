/*
 * Wraps a billing-success callback that broadcasts a "billing_success" intent through the
 * activity.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.content.Intent

class EventSuperSaleBillingSuccess3(private val activity: Activity) : () -> Unit{
    override fun invoke() {
        activity.sendBroadcast(Intent("billing_success"))
    }
}
