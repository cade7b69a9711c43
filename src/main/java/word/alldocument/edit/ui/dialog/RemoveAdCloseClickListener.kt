/*
 * Close handler for the remove-ads dialog. It logs a click_close analytics event, then lets the
 * callback handle the dialog or, when there is no callback, dismisses the dialog itself.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

class RemoveAdCloseClickListener(
    private val activity: Activity,
    private val callback: DialogActionCallback?,
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        FirebaseAnalytics.getInstance(activity).logEvent(
            "ev_click_cpa",
            bundleOf(
                "action_name" to "action",
                "action_type" to "click_close",
                "from" to "one_pay_start_dialog"
            )
        )
        try {
            // If the callback throws, the dialog is dismissed anyway, so a failing callback does
            // not leave it open.
            callback?.onClickEvent(dialog) ?: dialog.dismiss()
        } catch (e: Exception) {
            dialog.dismiss()
            e.printStackTrace()
        }
    }
}
