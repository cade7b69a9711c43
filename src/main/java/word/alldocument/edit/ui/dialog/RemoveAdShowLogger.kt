/*
 * Show listener that logs a "show" event under ev_click_cpa, tagged with the remove_ads_small
 * origin, each time the dialog appears.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.content.DialogInterface

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

class RemoveAdShowLogger(private val activity: Activity) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        FirebaseAnalytics.getInstance(activity).logEvent(
            "ev_click_cpa",
            bundleOf(
                "action_name" to "action",
                "action_type" to "show",
                "from" to "remove_ads_small"
            )
        )
    }
}
