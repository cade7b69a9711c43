/*
 * Billing success action that closes the sale dialog it was given, then broadcasts a
 * "billing_success" intent from the activity.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent

class XmasDismissSuccessAction(private val xmasDialog: Dialog, private val activity: Activity) :
    Function0<Unit> {
    override fun invoke() {
        xmasDialog.dismiss()
        activity.sendBroadcast(
            Intent(
                "billing_success"
            )
        )
    }
}
