/*
 * Callback that first dismisses the held dialog, then passes "billing_success" and the activity to
 * sendBroadcastAction.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog

class XmasDialogDismissAndSuccess12(val dialog: Dialog, val activity: Activity) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        sendBroadcastAction("billing_success", activity)
    }
}
