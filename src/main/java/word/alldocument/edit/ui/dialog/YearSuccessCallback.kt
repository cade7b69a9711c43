/*
 * When invoked, it broadcasts "billing_success" through the activity after a successful yearly
 * purchase.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity

class YearSuccessCallback(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        BroadcastHelper.sendBroadcast("billing_success", activity)
    }
}
