/*
 * Show listener that logs the ev_click_cpa analytics event each time its dialog is shown. It uses
 * fixed action_name and action_type values and the from tag supplied by the caller.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class DialogEventExtKtExternalSyntheticLambda7(
    private val activity: Activity,
    private val from: String
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val bundle = Bundle()
        bundle.putString("action_name", "action")
        bundle.putString("action_type", "show")
        bundle.putString("from", from)
        firebaseAnalytics.logEvent("ev_click_cpa", bundle)
    }
}
