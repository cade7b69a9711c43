/*
 * Callback that, when invoked, broadcasts the billing_success action through the activity it
 * holds.
 */
package word.alldocument.edit.extension

import android.app.Activity

class DialogEventExtKtShowBlackFridayDialog122(val activity: Activity) : () -> Unit {

    override fun invoke() {
        sendBroadcastAction("billing_success", activity)
    }
}
