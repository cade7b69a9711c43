/*
 * Success callback: turns on the subscription flag with PurchaseAdLibrary, sends the
 * billing_success broadcast from the activity, and only then dismisses the dialog it was given.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import word.office.ads.iap_sub.PurchaseAdLibrary

class DialogEventExtKtShowInAppDialog1065(val activity: Activity, val dialog: Dialog) : () -> Unit {

    override fun invoke() {
        PurchaseAdLibrary.setEnableSub(activity, true)
        PurchaseAdLibrary.setEnableSub(activity, true)
        sendBroadcastAction("billing_success", activity)
        dialog.dismiss()
    }
}
