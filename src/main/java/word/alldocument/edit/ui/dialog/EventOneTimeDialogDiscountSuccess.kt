/*
 * Function object that, when invoked, has BroadcastHelper send "billing_success" with the held
 * activity.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity

class EventOneTimeDialogDiscountSuccess(
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        BroadcastHelper.sendBroadcast("billing_success", activity)
    }
}
