/*
 * Handles the more-subscriptions button. It logs a click_more_sub analytics event, passes true to
 * the optional callback and closes the dialog.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

class RemoveAdMoreSubClickListener(
    private val activity: Activity,
    private val callback: DialogActionCallback<Boolean>?,
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        FirebaseAnalytics.getInstance(activity).logEvent(
            "ev_click_cpa",
            bundleOf(
                "action_name" to "action",
                "action_type" to "click_more_sub",
                "from" to "remove_ads_small"
            )
        )
        callback?.onClickEvent(true)
        // Runs after the callback and also when there is no callback, so the dialog always closes.
        dialog.dismiss()
    }
}
