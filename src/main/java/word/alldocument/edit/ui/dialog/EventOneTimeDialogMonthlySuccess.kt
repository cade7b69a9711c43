/*
 * Function object that, when invoked, asks BroadcastHelper to send "billing_success" using the
 * held activity.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity

class EventOneTimeDialogMonthlySuccess(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        BroadcastHelper.sendBroadcast(
            "billing_success",
            activity
        )
    }
}
